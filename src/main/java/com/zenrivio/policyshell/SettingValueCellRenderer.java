/*
 * Turns a policy setting value into the HTML for an editable table cell: a single text input whose
 * name and id join the value's UID and the column's property name. The input's value is the
 * superclass's formatted text with single quotes escaped. Its width follows the text length, kept
 * between fixed bounds.
 */
package com.zenrivio.policyshell;

import com.zenrivio.orion.core.ui.DisplayAdapter;
import com.zenrivio.orion.core.ui.PropertyAccessException;
import com.zenrivio.orion.core.ui.control.table.TableCellRendererImpl;

public class SettingValueCellRenderer extends TableCellRendererImpl
{
    /**
     * Reused by every call and cleared at the start of each one, so no text from an earlier cell
     * leaks into the next result.
     */
    private StringBuilder sb = new StringBuilder();
    
    /**
     * Smallest input width, used for short or empty text.
     */
    private static final int MIN_SIZE = 20;
    /**
     * Upper limit on the input width, however long the text is.
     */
    private static final int MAX_SIZE = 60;
    
    public SettingValueCellRenderer()
    {
        
    }

    public String formatCell(DisplayAdapter displayAdapter, String propName, Object value) throws PropertyAccessException
    {
        PolicySettingValue psv = (PolicySettingValue)value;
        // The cast means any value passed in must be a PolicySettingValue, or a ClassCastException
        // is thrown before anything is formatted.
        String textValue = super.formatCell(displayAdapter, propName, psv);
        
        // The same string serves as both the form field name and the element id, so each section,
        // setting and value cell of a row gets its own field.
        String idStr = psv.getUID() + "_" + propName;
        
        int size = MIN_SIZE;
        
        // Five characters of slack are added to the text length. For example, text of 10
        // characters gives 15, which stays at the minimum of 20. Text of 30 gives 35, and text of
        // 70 gives 75, capped at 60.
        int textLength = textValue.length() + 5;
        
        if(textLength > size)
        {
            if(textLength <= MAX_SIZE)
                size = textLength;
            else
                size = MAX_SIZE;
        }
        
        sb.delete(0, sb.length());
        sb.append("<input type='text' name='");
        sb.append(escapeAttribute(idStr));
        sb.append("' id='");
        sb.append(escapeAttribute(idStr));
        sb.append("' value='");
        sb.append(escapeAttribute(textValue));
        sb.append("' size='");
        sb.append(size);
        sb.append("' />");
        
        return sb.toString();
    }

    // Keeps single quotes from ending the single-quoted HTML attribute
    private static String escapeAttribute(String text)
    {
        return text.replace("'", "&#39;");
    }
}
