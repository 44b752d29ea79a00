// Stands in for the host's API: a source of rows that the host's tags display.
package com.zenrivio.orion.core.data;

import com.zenrivio.orion.core.ui.DisplayAdapter;

import java.util.Locale;

public interface DataSource extends Cloneable
{
    enum DisplayAdapterType { TABLE }

    String getRegisteredTypeName();

    DisplayAdapter getDisplayAdapter(DisplayAdapterType displayAdapterType);

    void setLocale(Locale locale);

    String[] getDisplayedColumns();

    String[] getAvailableColumns();

    void setDisplayedColumns(String[] displayedColumns) throws DataSourceException;

    int getLength() throws Exception;
}
