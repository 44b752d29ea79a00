// Stands in for the host's API: reads and writes the values of a settings object inside the caller's transaction.
package com.zenrivio.epo.policy.dao;

import com.zenrivio.epo.policy.model.PolicySettingValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PolicySettingValueDBDao
{
    private final Connection con;

    public PolicySettingValueDBDao(Connection con)
    {
        this.con = con;
    }

    public PolicySettingValue[] getAllPolicySettingValues(int settingsId) throws SQLException
    {
        List<PolicySettingValue> values = new ArrayList<PolicySettingValue>();
        try(PreparedStatement stmt = con.prepareStatement("SELECT SectionName, SettingName, SettingValue"
                + " FROM EPOPolicySettingValues WHERE PolicySettingsID = ?"))
        {
            stmt.setInt(1, settingsId);
            ResultSet rs = stmt.executeQuery();
            while(rs.next())
            {
                PolicySettingValue value = new PolicySettingValue();
                value.setPolicySettingsID(settingsId);
                value.setSectionName(rs.getString(1));
                value.setSettingName(rs.getString(2));
                value.setSettingValue(rs.getString(3));
                values.add(value);
            }
        }
        return values.toArray(new PolicySettingValue[0]);
    }

    public void deleteAllPolicySettingValues(int settingsId) throws SQLException
    {
        try(PreparedStatement stmt = con.prepareStatement("DELETE FROM EPOPolicySettingValues WHERE PolicySettingsID = ?"))
        {
            stmt.setInt(1, settingsId);
            stmt.executeUpdate();
        }
    }

    public void save(PolicySettingValue value) throws SQLException
    {
        try(PreparedStatement stmt = con.prepareStatement("INSERT INTO EPOPolicySettingValues"
                + " (PolicySettingsID, SectionName, SettingName, SettingValue) VALUES (?, ?, ?, ?)"))
        {
            stmt.setInt(1, value.getPolicySettingsID());
            stmt.setString(2, value.getSectionName());
            stmt.setString(3, value.getSettingName());
            stmt.setString(4, value.getSettingValue());
            stmt.executeUpdate();
        }
    }
}
