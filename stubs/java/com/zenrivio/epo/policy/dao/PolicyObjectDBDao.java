// Stands in for the host's API: reads policies from the policy database.
package com.zenrivio.epo.policy.dao;

import com.zenrivio.epo.policy.model.PolicyObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PolicyObjectDBDao
{
    private final Connection con;

    public PolicyObjectDBDao(Connection con)
    {
        this.con = con;
    }

    public PolicyObject getById(int id) throws SQLException
    {
        try(PreparedStatement stmt = con.prepareStatement("SELECT PolicyObjectID, Name FROM EPOPolicyObjects WHERE PolicyObjectID = ?"))
        {
            stmt.setInt(1, id);
            ResultSet rs = stmt.executeQuery();
            return rs.next() ? new PolicyObject(rs.getInt(1), rs.getString(2)) : null;
        }
    }
}
