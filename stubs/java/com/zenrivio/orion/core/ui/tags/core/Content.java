// Stands in for the host's tag: the page's content, in the element that PolicyShell.js refreshes.
package com.zenrivio.orion.core.ui.tags.core;

import com.zenrivio.orion.core.ui.tags.WrappingTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class Content extends WrappingTag
{
    private boolean showBackground;

    public void setShowBackground(boolean showBackground)
    {
        this.showBackground = showBackground;
    }

    public void doTag() throws JspException, IOException
    {
        wrapBody(showBackground ? "<div id=\"content\" class=\"background\">" : "<div id=\"content\">", "</div>");
    }
}
