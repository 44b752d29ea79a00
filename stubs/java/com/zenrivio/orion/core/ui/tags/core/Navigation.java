// Stands in for the host's tag: the navigation bar, naming the section and the tab.
package com.zenrivio.orion.core.ui.tags.core;

import java.io.IOException;

import javax.servlet.jsp.tagext.SimpleTagSupport;

public class Navigation extends SimpleTagSupport
{
    private String sectionId;
    private String tabId;

    public void setSectionId(String sectionId)
    {
        this.sectionId = sectionId;
    }

    public void setTabId(String tabId)
    {
        this.tabId = tabId;
    }

    public void doTag() throws IOException
    {
        getJspContext().getOut().write("<div class=\"navigation\">" + sectionId + " &gt; " + tabId + "</div>");
    }
}
