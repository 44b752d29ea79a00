// Stands in for the host's API: an action bean that the host hands a database connection.
package com.zenrivio.orion.core.db;

import java.sql.Connection;

public interface ConnectionBean
{
    void setConnection(Connection connection);

    Connection getConnection();
}
