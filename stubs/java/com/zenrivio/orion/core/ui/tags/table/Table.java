// Stands in for the host's tag: a table of the rows of a data source, each cell drawn by a cell renderer.
package com.zenrivio.orion.core.ui.tags.table;

import static com.zenrivio.orion.core.ui.control.table.TableCellRendererImpl.escape;

import com.zenrivio.orion.core.data.DataSource;
import com.zenrivio.orion.core.data.ListDataSource;
import com.zenrivio.orion.core.ui.DisplayAdapter;
import com.zenrivio.orion.core.ui.control.table.TableCellRendererImpl;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class Table extends SimpleTagSupport
{
    private String id;
    private String datasourceAttr;
    private String cellRendererAttr;
    private String[] properties;
    private String[] columnWidths;

    public void setId(String id)
    {
        this.id = id;
    }

    public void setDatasourceAttr(String datasourceAttr)
    {
        this.datasourceAttr = datasourceAttr;
    }

    public void setCellRendererAttr(String cellRendererAttr)
    {
        this.cellRendererAttr = cellRendererAttr;
    }

    // Rows lead nowhere in this stand-in
    public void setEnableDrilldown(String enableDrilldown)
    {
    }

    public void setProperties(String properties)
    {
        this.properties = properties.trim().split("\\s*,\\s*");
    }

    public void setColumnWidths(String columnWidths)
    {
        this.columnWidths = columnWidths.trim().split("\\s*,\\s*");
    }

    public void doTag() throws JspException
    {
        ListDataSource<?> source = (ListDataSource<?>)getJspContext().findAttribute(datasourceAttr);
        TableCellRendererImpl renderer = (TableCellRendererImpl)getJspContext().findAttribute(cellRendererAttr);
        StringBuilder html = new StringBuilder("<table id=\"").append(escape(id)).append("\">");
        try
        {
            if(source != null)
            {
                DisplayAdapter adapter = source.getDisplayAdapter(DataSource.DisplayAdapterType.TABLE);
                int total = 0;
                for(String width : columnWidths)
                    total += Integer.parseInt(width);
                html.append("<tr>");
                for(int i = 0; i < properties.length; i++)
                {
                    html.append("<th width=\"").append(100 * Integer.parseInt(columnWidths[i]) / total).append("%\">");
                    html.append(escape(adapter.getLabel(properties[i]))).append("</th>");
                }
                html.append("</tr>");
                for(Object item : source.get())
                {
                    html.append("<tr>");
                    for(String property : properties)
                        html.append("<td>").append(renderer.formatCell(adapter, property, item)).append("</td>");
                    html.append("</tr>");
                }
            }
            getJspContext().getOut().write(html.append("</table>").toString());
        }
        catch(Exception e)
        {
            throw new JspException(e);
        }
    }
}
