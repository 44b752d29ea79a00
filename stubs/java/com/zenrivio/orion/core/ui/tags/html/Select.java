// Stands in for the host's API: a list of options, in the order they were added.
package com.zenrivio.orion.core.ui.tags.html;

import java.util.ArrayList;
import java.util.List;

public class Select implements ISelect
{
    private final List<Option> options = new ArrayList<Option>();

    public void addOptionItem(Option option)
    {
        options.add(option);
    }

    public List<Option> getOptionItems()
    {
        return options;
    }
}
