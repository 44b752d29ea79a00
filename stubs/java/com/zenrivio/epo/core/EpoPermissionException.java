// Stands in for the host's API.
package com.zenrivio.epo.core;

public class EpoPermissionException extends Exception
{
}
