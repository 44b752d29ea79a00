// Stands in for the host's API: finds the signed-in user that the host put on the request.
package com.zenrivio.orion.core.servlet.util;

import com.zenrivio.orion.core.auth.OrionUser;

import javax.servlet.http.HttpServletRequest;

public class UserUtil
{
    public static OrionUser getOrionUser(HttpServletRequest request)
    {
        return (OrionUser)request.getAttribute(OrionUser.class.getName());
    }
}
