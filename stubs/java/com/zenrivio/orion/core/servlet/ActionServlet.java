// Stands in for the policy server that loads this plug-in: runs an action of the plug-in's Shell for /<action>.do
// with a database connection, the plug-in's messages and the signed-in user, then forwards to the page it answers.
package com.zenrivio.orion.core.servlet;

import com.zenrivio.orion.core.Server;
import com.zenrivio.orion.core.auth.OrionUser;
import com.zenrivio.orion.core.util.resource.Resource;
import com.zenrivio.policyshell.Shell;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ActionServlet extends HttpServlet
{
    // No sign-in here: every request is this user's
    private static final OrionUser USER = new OrionUser(1);

    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        String path = request.getServletPath();
        String action = path.substring(1, path.length() - ".do".length());
        request.setAttribute(OrionUser.class.getName(), USER);
        try(Connection con = DriverManager.getConnection(Server.DB_URL))
        {
            con.setAutoCommit(false);
            Shell shell = new Shell();
            shell.setConnection(con);
            shell.setResource(new Resource("PolicyShell"));
            ActionResponse answer = (ActionResponse)Shell.class.getMethod(action, HttpServletRequest.class, HttpServletResponse.class)
                    .invoke(shell, request, response);
            getServletContext().getContext("/" + answer.getContext()).getRequestDispatcher(answer.getPath()).forward(request, response);
        }
        catch(InvocationTargetException e)
        {
            response.sendError(500, String.valueOf(e.getCause().getMessage()));
        }
        catch(Exception e)
        {
            response.sendError(500, String.valueOf(e.getMessage()));
        }
    }
}
