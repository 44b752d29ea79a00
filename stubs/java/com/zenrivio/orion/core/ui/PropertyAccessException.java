// Stands in for the host's API: a row's property could not be read.
package com.zenrivio.orion.core.ui;

public class PropertyAccessException extends Exception
{
    public PropertyAccessException(Throwable cause)
    {
        super(cause);
    }
}
