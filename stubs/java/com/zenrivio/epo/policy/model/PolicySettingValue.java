// Stands in for the host's API: one stored value of a settings object.
package com.zenrivio.epo.policy.model;

public class PolicySettingValue
{
    private int policySettingsID;
    private String sectionName;
    private String settingName;
    private String settingValue;

    public int getPolicySettingsID()
    {
        return policySettingsID;
    }

    public void setPolicySettingsID(int policySettingsID)
    {
        this.policySettingsID = policySettingsID;
    }

    public String getSectionName()
    {
        return sectionName;
    }

    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    public String getSettingName()
    {
        return settingName;
    }

    public void setSettingName(String settingName)
    {
        this.settingName = settingName;
    }

    public String getSettingValue()
    {
        return settingValue;
    }

    public void setSettingValue(String settingValue)
    {
        this.settingValue = settingValue;
    }
}
