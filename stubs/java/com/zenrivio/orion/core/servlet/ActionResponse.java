// Stands in for the host's API: what an action answers, a page of a plug-in's context to forward to.
package com.zenrivio.orion.core.servlet;

public class ActionResponse
{
    private final String context;
    private final String path;

    private ActionResponse(String context, String path)
    {
        this.context = context;
        this.path = path;
    }

    public static ActionResponse forward(String context, String path)
    {
        return new ActionResponse(context, path);
    }

    public String getContext()
    {
        return context;
    }

    public String getPath()
    {
        return path;
    }
}
