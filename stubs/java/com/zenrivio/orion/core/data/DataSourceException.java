// Stands in for the host's API.
package com.zenrivio.orion.core.data;

public class DataSourceException extends Exception
{
}
