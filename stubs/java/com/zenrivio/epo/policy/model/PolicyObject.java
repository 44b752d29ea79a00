// Stands in for the host's API: a policy of a policy type.
package com.zenrivio.epo.policy.model;

public class PolicyObject
{
    private final int id;
    private final String name;

    public PolicyObject(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
