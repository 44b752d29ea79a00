// Stands in for the host's API: a settings object of a policy, with its values by section when they are loaded.
package com.zenrivio.epo.policy.model;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PolicySettings
{
    private final int id;
    private final String name;
    private final int paramInt;
    private final String paramStr;
    private final Map<String, Map<String, String>> sections = new TreeMap<String, Map<String, String>>();

    public PolicySettings(int id, String name, int paramInt, String paramStr)
    {
        this.id = id;
        this.name = name;
        this.paramInt = paramInt;
        this.paramStr = paramStr;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getParamInt()
    {
        return paramInt;
    }

    public String getParamStr()
    {
        return paramStr;
    }

    public void setSetting(String section, String name, String value)
    {
        if(!sections.containsKey(section))
            sections.put(section, new TreeMap<String, String>());
        sections.get(section).put(name, value);
    }

    public Set<String> getSectionNames()
    {
        return sections.keySet();
    }

    public Set<String> getSettingNames(String section)
    {
        return sections.get(section).keySet();
    }

    public String getSetting(String section, String name)
    {
        return sections.get(section).get(name);
    }
}
