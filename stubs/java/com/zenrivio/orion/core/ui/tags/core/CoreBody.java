// Stands in for the host's tag: the document's body and what it runs on load.
package com.zenrivio.orion.core.ui.tags.core;

import com.zenrivio.orion.core.ui.control.table.TableCellRendererImpl;
import com.zenrivio.orion.core.ui.tags.WrappingTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class CoreBody extends WrappingTag
{
    private String onload;

    public void setOnload(String onload)
    {
        this.onload = onload;
    }

    public void doTag() throws JspException, IOException
    {
        wrapBody("<body onload=\"" + TableCellRendererImpl.escape(onload) + "\">", "</body>");
    }
}
