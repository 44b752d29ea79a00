// Stands in for the host's API: reads policy types from the policy database.
package com.zenrivio.epo.policy.dao;

import com.zenrivio.epo.policy.model.PolicyType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PolicyTypeDBDao
{
    private final Connection con;

    public PolicyTypeDBDao(Connection con)
    {
        this.con = con;
    }

    public PolicyType[] getPolicyTypesByProduct(String productCode) throws SQLException
    {
        List<PolicyType> types = new ArrayList<PolicyType>();
        try(PreparedStatement stmt = con.prepareStatement("SELECT t.TypeID, t.CategoryTextID FROM EPOPolicyTypes t"
                + " JOIN EPOPolicyProductToTypes p ON p.TypeID = t.TypeID WHERE p.ProductCode = ? ORDER BY t.TypeID"))
        {
            stmt.setString(1, productCode);
            ResultSet rs = stmt.executeQuery();
            while(rs.next())
                types.add(new PolicyType(rs.getInt(1), rs.getString(2)));
        }
        return types.toArray(new PolicyType[0]);
    }

    // The host names a type in the user's language; this stand-in has one name per type
    public String getDisplayFeatureName(String productCode, int userId, PolicyType type) throws SQLException
    {
        return getName("FeatureName", type);
    }

    public String getDisplayCategoryName(String productCode, int userId, PolicyType type) throws SQLException
    {
        return getName("CategoryName", type);
    }

    private String getName(String column, PolicyType type) throws SQLException
    {
        try(PreparedStatement stmt = con.prepareStatement("SELECT " + column + " FROM EPOPolicyTypes WHERE TypeID = ?"))
        {
            stmt.setInt(1, type.getId());
            ResultSet rs = stmt.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
