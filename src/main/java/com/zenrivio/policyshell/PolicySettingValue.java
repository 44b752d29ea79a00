/*
 * Holds one section, setting and value row with no setters; getUID joins section and setting with
 * an underscore, and compareTo orders rows by section, then by setting.
 */
package com.zenrivio.policyshell;

public class PolicySettingValue implements Comparable<PolicySettingValue>
{
    private String section;
    private String setting;
    private String value;

    public PolicySettingValue(String section, String setting, String value)
    {
        this.section = section;
        this.setting = setting;
        this.value = value;
    }

    // Shell.apply reads the table's fields back under this prefix
    public String getUID()
    {
        return section + "_" + setting;
    }

    public String getSection()
    {
        return section;
    }

    public String getSetting()
    {
        return setting;
    }

    public String getValue()
    {
        return value;
    }

    public int compareTo(PolicySettingValue other)
    {
        // (General, Enabled) sorts before (General, Message), which sorts before (Scan, Threads);
        // a null section or setting throws NullPointerException here.
        int bySection = section.compareTo(other.section);
        return bySection != 0 ? bySection : setting.compareTo(other.setting);
    }
}
