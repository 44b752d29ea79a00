// Stands in for the host's API: column labels from the plug-in's bundle under <prefix>.<column>,
// values read through the item's bean getters.
package com.zenrivio.orion.core.ui;

import com.zenrivio.orion.core.util.resource.Resource;

public class DefaultDisplayAdapter implements DisplayAdapter
{
    private final String prefix;
    private final Resource resource;

    public DefaultDisplayAdapter(String prefix, Resource resource, String[] columns)
    {
        this.prefix = prefix;
        this.resource = resource;
    }

    public String getLabel(String property)
    {
        return resource.getString(prefix + "." + property);
    }

    public Object getValue(Object item, String property) throws PropertyAccessException
    {
        try
        {
            String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
            return item.getClass().getMethod(getter).invoke(item);
        }
        catch(Exception e)
        {
            throw new PropertyAccessException(e);
        }
    }
}
