// Stand-in for the DataExpress Database: holds the JDBC connection that query data sets run on.
package com.borland.dx.sql.dataset;

import java.sql.Connection;

public class Database {
  private Connection connection;

  public void setJdbcConnection(Connection connection) {
    this.connection = connection;
  }

  public Connection getJdbcConnection() {
    return connection;
  }
}
