// Stands in for the host's API: a plug-in's message bundle, read from the class path under the plug-in's name.
package com.zenrivio.orion.core.util.resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Resource
{
    private ResourceBundle bundle;

    public Resource(String plugin)
    {
        try
        {
            bundle = ResourceBundle.getBundle(plugin);
        }
        catch(MissingResourceException e)
        {
            bundle = null;
        }
    }

    // A key that the bundle lacks shows as the key
    public String getString(String key)
    {
        return bundle != null && bundle.containsKey(key) ? bundle.getString(key) : key;
    }
}
