// Stands in for the host's tag: a stylesheet link.
package com.zenrivio.orion.core.ui.tags.html;

import java.io.IOException;

import javax.servlet.jsp.tagext.SimpleTagSupport;

public class StyleTag extends SimpleTagSupport
{
    private String url;

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void doTag() throws IOException
    {
        getJspContext().getOut().write("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + url + "\"/>");
    }
}
