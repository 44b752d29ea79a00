// Stands in for the host's API: a data source whose rows are a list, each found again by its UID.
package com.zenrivio.orion.core.data;

import java.util.List;

public interface ListDataSource<T> extends DataSource
{
    List<T> get() throws Exception;

    T get(String uid) throws DataSourceException;

    String getUID(T value);

    ListDataSource clone() throws CloneNotSupportedException;
}
