// Stands in for the host's tag: a block with a class and a height.
package com.zenrivio.orion.core.ui.tags.layout;

import com.zenrivio.orion.core.ui.tags.WrappingTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class Box extends WrappingTag
{
    private String classname = "";
    private String height;

    public void setClassname(String classname)
    {
        this.classname = classname;
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    public void doTag() throws JspException, IOException
    {
        String style = height == null ? "" : " style=\"height: " + height + "px\"";
        wrapBody("<div class=\"" + classname + "\"" + style + ">", "</div>");
    }
}
