// Stand-in for the DataExpress QueryDescriptor: the database and SQL text a QueryDataSet runs.
package com.borland.dx.sql.dataset;

public class QueryDescriptor {
  private final Database database;
  private final String query;

  /** Only the database and the SQL text are used: the query runs without parameters when executeQuery is called. */
  public QueryDescriptor(Database database, String query, Object parameters, boolean executeOnOpen, int loadOption) {
    this.database = database;
    this.query = query;
  }

  public Database getDatabase() {
    return database;
  }

  public String getQueryString() {
    return query;
  }
}
