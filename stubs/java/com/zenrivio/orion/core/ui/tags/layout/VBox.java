// Stands in for the host's tag: its children stacked one under the other.
package com.zenrivio.orion.core.ui.tags.layout;

import com.zenrivio.orion.core.ui.tags.WrappingTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class VBox extends WrappingTag
{
    public void doTag() throws JspException, IOException
    {
        wrapBody("<div class=\"vbox\">", "</div>");
    }
}
