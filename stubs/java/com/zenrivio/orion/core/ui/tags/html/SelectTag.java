// Stands in for the host's tag: a select with its id, its dynamic attributes and the options of its items.
package com.zenrivio.orion.core.ui.tags.html;

import static com.zenrivio.orion.core.ui.control.table.TableCellRendererImpl.escape;

import java.io.IOException;

import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class SelectTag extends SimpleTagSupport implements DynamicAttributes
{
    private final StringBuilder attributes = new StringBuilder();
    private ISelect items;

    public void setId(String id)
    {
        setDynamicAttribute(null, "id", id);
    }

    public void setItems(ISelect items)
    {
        this.items = items;
    }

    public void setDynamicAttribute(String uri, String name, Object value)
    {
        attributes.append(' ').append(name).append("=\"").append(escape(String.valueOf(value))).append('"');
    }

    public void doTag() throws IOException
    {
        StringBuilder html = new StringBuilder("<select").append(attributes).append('>');
        for(Option option : items.getOptionItems())
        {
            html.append("<option value=\"").append(escape(option.getValue())).append('"');
            html.append(option.isSelected() ? " selected>" : ">").append(escape(option.getText())).append("</option>");
        }
        getJspContext().getOut().write(html.append("</select>").toString());
    }
}
