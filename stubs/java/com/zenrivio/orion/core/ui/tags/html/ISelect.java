// Stands in for the host's API: the options that a select tag shows.
package com.zenrivio.orion.core.ui.tags.html;

import java.util.List;

public interface ISelect
{
    List<Option> getOptionItems();
}
