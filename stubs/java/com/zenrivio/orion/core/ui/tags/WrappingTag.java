// Stands in for the host's tags: a simple tag that writes its body between an opening and a closing element.
package com.zenrivio.orion.core.ui.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public abstract class WrappingTag extends SimpleTagSupport
{
    protected void wrapBody(String open, String close) throws JspException, IOException
    {
        getJspContext().getOut().write(open);
        getJspBody().invoke(null);
        getJspContext().getOut().write(close);
    }
}
