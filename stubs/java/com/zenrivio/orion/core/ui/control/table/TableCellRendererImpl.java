// Stands in for the host's API: a table cell is the property's text, HTML-escaped.
package com.zenrivio.orion.core.ui.control.table;

import com.zenrivio.orion.core.ui.DisplayAdapter;
import com.zenrivio.orion.core.ui.PropertyAccessException;

public class TableCellRendererImpl
{
    public String formatCell(DisplayAdapter displayAdapter, String propName, Object value) throws PropertyAccessException
    {
        Object property = displayAdapter.getValue(value, propName);
        return escape(property == null ? "" : property.toString());
    }

    public static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
