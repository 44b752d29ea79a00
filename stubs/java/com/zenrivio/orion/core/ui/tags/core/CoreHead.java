// Stands in for the host's tag: the document's head.
package com.zenrivio.orion.core.ui.tags.core;

import com.zenrivio.orion.core.ui.tags.WrappingTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class CoreHead extends WrappingTag
{
    public void doTag() throws JspException, IOException
    {
        wrapBody("<head>", "</head>");
    }
}
