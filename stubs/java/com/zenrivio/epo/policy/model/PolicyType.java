// Stands in for the host's API: a policy type of a product.
package com.zenrivio.epo.policy.model;

public class PolicyType
{
    private final int id;
    private final String categoryTextID;

    public PolicyType(int id, String categoryTextID)
    {
        this.id = id;
        this.categoryTextID = categoryTextID;
    }

    public int getId()
    {
        return id;
    }

    public String getCategoryTextID()
    {
        return categoryTextID;
    }
}
