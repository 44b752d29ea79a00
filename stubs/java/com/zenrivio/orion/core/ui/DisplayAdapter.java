// Stands in for the host's API: how the host's tags label and read the columns of a data source.
package com.zenrivio.orion.core.ui;

public interface DisplayAdapter
{
    String getLabel(String property);

    Object getValue(Object item, String property) throws PropertyAccessException;
}
