// Stands in for the host's API: one option of a select.
package com.zenrivio.orion.core.ui.tags.html;

public class Option
{
    private final String value;
    private final String text;
    private final boolean selected;

    public Option(String value, String text, boolean selected)
    {
        this.value = value;
        this.text = text;
        this.selected = selected;
    }

    public String getValue()
    {
        return value;
    }

    public String getText()
    {
        return text;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
