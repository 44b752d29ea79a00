// Stands in for the host's API: the signed-in user.
package com.zenrivio.orion.core.auth;

public class OrionUser
{
    private final int id;

    public OrionUser(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
