// Stands in for the host's API: policies and their settings objects, read from the policy database.
package com.zenrivio.epo.policy.services;

import com.zenrivio.epo.core.EpoPermissionException;
import com.zenrivio.epo.core.EpoValidateException;
import com.zenrivio.epo.policy.dao.PolicySettingValueDBDao;
import com.zenrivio.epo.policy.model.PolicyObject;
import com.zenrivio.epo.policy.model.PolicySettingValue;
import com.zenrivio.epo.policy.model.PolicySettings;
import com.zenrivio.orion.core.auth.OrionUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EPOPolicyServices
{
    private static final String SETTINGS_QUERY = "SELECT PolicySettingsID, Name, ParamInt, ParamStr FROM EPOPolicySettings WHERE ";

    public PolicyObject[] getPolicyObjectsByPolicyType(Connection con, OrionUser user, int typeId)
            throws SQLException, EpoValidateException, EpoPermissionException
    {
        List<PolicyObject> objects = new ArrayList<PolicyObject>();
        try(PreparedStatement stmt = con.prepareStatement("SELECT PolicyObjectID, Name FROM EPOPolicyObjects WHERE TypeID = ? ORDER BY PolicyObjectID"))
        {
            stmt.setInt(1, typeId);
            ResultSet rs = stmt.executeQuery();
            while(rs.next())
                objects.add(new PolicyObject(rs.getInt(1), rs.getString(2)));
        }
        return objects.toArray(new PolicyObject[0]);
    }

    // The host narrows the list by ParamInt and ParamStr; the plug-in asks for all, and this stand-in gives all
    public PolicySettings[] getPolicySettings(Connection con, OrionUser user, PolicyObject policyObject, Integer paramInt, String paramStr)
            throws SQLException, EpoValidateException, EpoPermissionException
    {
        List<PolicySettings> settings = readSettings(con, "PolicyObjectID = ? ORDER BY PolicySettingsID", policyObject.getId());
        return settings.toArray(new PolicySettings[0]);
    }

    public PolicySettings getPolicySettingsById(Connection con, OrionUser user, int id, boolean loadValues)
            throws SQLException, EpoValidateException, EpoPermissionException
    {
        List<PolicySettings> settings = readSettings(con, "PolicySettingsID = ?", id);
        if(settings.isEmpty())
            return null;
        if(loadValues)
        {
            for(PolicySettingValue value : new PolicySettingValueDBDao(con).getAllPolicySettingValues(id))
                settings.get(0).setSetting(value.getSectionName(), value.getSettingName(), value.getSettingValue());
        }
        return settings.get(0);
    }

    private List<PolicySettings> readSettings(Connection con, String condition, int id) throws SQLException
    {
        List<PolicySettings> settings = new ArrayList<PolicySettings>();
        try(PreparedStatement stmt = con.prepareStatement(SETTINGS_QUERY + condition))
        {
            stmt.setInt(1, id);
            ResultSet rs = stmt.executeQuery();
            while(rs.next())
                settings.add(new PolicySettings(rs.getInt(1), rs.getString(2), rs.getInt(3), rs.getString(4)));
        }
        return settings;
    }
}
