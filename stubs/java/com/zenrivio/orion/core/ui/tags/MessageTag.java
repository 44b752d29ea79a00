// Stands in for the host's tag: a message from a plug-in's bundle, the page's own plug-in's where none is named.
package com.zenrivio.orion.core.ui.tags;

import com.zenrivio.orion.core.ui.control.table.TableCellRendererImpl;
import com.zenrivio.orion.core.util.resource.Resource;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageTag extends TagSupport
{
    private String var;
    private String key;
    private String plugin;
    private String escape;

    public void setVar(String var)
    {
        this.var = var;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setPlugin(String plugin)
    {
        this.plugin = plugin;
    }

    public void setEscape(String escape)
    {
        this.escape = escape;
    }

    public int doEndTag() throws JspException
    {
        String name = plugin != null ? plugin : ((HttpServletRequest)pageContext.getRequest()).getContextPath().substring(1);
        String text = new Resource(name).getString(key);
        if("html".equals(escape))
            text = TableCellRendererImpl.escape(text);
        try
        {
            if(var != null)
                pageContext.setAttribute(var, text);
            else
                pageContext.getOut().write(text);
        }
        catch(IOException e)
        {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }
}
