// Stand-in for the DataExpress QueryDataSet: the rows of an SQL query held in memory, editable, and saved back over JDBC.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.AccessEvent;
import com.borland.dx.dataset.AccessListener;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.LoadEvent;
import com.borland.dx.dataset.LoadListener;
import com.borland.dx.dataset.StatusEvent;
import com.borland.dx.dataset.StatusListener;
import com.borland.dx.dataset.Variant;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Rows are read up to the max-rows setting (0 or less: all of them). The grid reads and edits them through
 * getRowCount, getColumnCount, getColumnName, getVariant, setValue, goToRow, insertRow and deleteRow, and
 * hears every change through a ChangeListener. saveChanges writes deleted, changed and inserted rows back
 * to the one table the query reads, finding each row by its primary key or, without one, by all its values.
 */
public class QueryDataSet {
  private static final Pattern TABLE = Pattern.compile(
      "(?is)^\\s*select\\s.*?\\sfrom\\s+((?:\"(?:[^\"]|\"\")*\"|[^\\s\",;()]+)(?:\\.(?:\"(?:[^\"]|\"\")*\"|[^\\s\",;()]+))*)\\s*;?\\s*$");

  private static class Row {
    Object[] values;
    Object[] original;
    boolean inserted;

    Row(Object[] values, boolean inserted) {
      this.values = values;
      this.original = inserted ? null : values.clone();
      this.inserted = inserted;
    }
  }

  private QueryDescriptor query;
  private int maxRows;
  private Column[] columns;
  private String tableName;
  private String[] keyColumns;
  private final List<Row> rows = new ArrayList<Row>();
  private final List<Row> deleted = new ArrayList<Row>();
  private int current;
  private final Vector accessListeners = new Vector();
  private final Vector loadListeners = new Vector();
  private final Vector statusListeners = new Vector();
  private final Vector changeListeners = new Vector();

  public void setQuery(QueryDescriptor query) {
    this.query = query;
  }

  /** Most rows to load; 0 or less loads them all. */
  public void setMaxRows(int maxRows) {
    this.maxRows = maxRows;
  }

  /** Errors always reach the caller as DataSetExceptions and status events; this stand-in shows no dialogs of its own. */
  public void setDisplayErrors(boolean displayErrors) {
  }

  public void addAccessListener(AccessListener l) {
    accessListeners.addElement(l);
  }

  public void addLoadListener(LoadListener l) {
    loadListeners.addElement(l);
  }

  public void addStatusListener(StatusListener l) {
    statusListeners.addElement(l);
  }

  /** The grid's hook: told after every load, close, edit, insert and delete. */
  public void addChangeListener(ChangeListener l) {
    changeListeners.addElement(l);
  }

  public void removeChangeListener(ChangeListener l) {
    changeListeners.removeElement(l);
  }

  public void executeQuery() {
    load();
  }

  /** Runs the query again; unsaved edits are dropped. */
  public void refresh() {
    load();
  }

  public void close() {
    rows.clear();
    deleted.clear();
    columns = null;
    current = 0;
    fireChanged();
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return columns == null ? 0 : columns.length;
  }

  public Column getColumn(int ordinal) {
    if (columns == null || ordinal < 0 || ordinal >= columns.length)
      throw fail("No column " + ordinal);
    return columns[ordinal];
  }

  public String getColumnName(int col) {
    return getColumn(col).getColumnName();
  }

  public ColumnVariant getVariant(int row, int col) {
    return new ColumnVariant(getColumn(col), rows.get(row).values[col]);
  }

  /**
   * Sets a cell. Text is read by the column's formatter; a Variant gives its value. Text that does not fit
   * the column leaves the cell as it was, posts a status event with code 9 and throws.
   */
  public void setValue(int row, int col, Object value) {
    Column column = getColumn(col);
    if (value instanceof Variant)
      value = ((Variant) value).getObject();
    else if (value instanceof String && column.getDataType() != Variant.STRING) {
      try {
        value = column.getFormatter().parse((String) value);
      } catch (RuntimeException e) {
        String message = "Missing or invalid characters in field";
        fireStatus(StatusEvent.COLUMN_ERROR, message);
        throw new DataSetException(DataSetException.INVALID_FORMAT, message, e);
      }
    }
    rows.get(row).values[col] = value;
    fireChanged();
  }

  /** Makes a row the current one, where insertRow and deleteRow act. */
  public void goToRow(int row) {
    if (row >= 0 && row < rows.size())
      current = row;
  }

  public int getRow() {
    return current;
  }

  /** Adds an empty row before (or after) the current one, and makes it current. */
  public void insertRow(boolean before) {
    int at = rows.isEmpty() ? 0 : (before ? current : current + 1);
    rows.add(at, new Row(new Object[getColumnCount()], true));
    current = at;
    fireChanged();
    fireStatus(StatusEvent.STATUS, "Row inserted");
  }

  /** Removes the current row; saveChanges deletes it from the table unless it was never saved. */
  public void deleteRow() {
    if (rows.isEmpty())
      return;
    Row row = rows.remove(current);
    if (!row.inserted)
      deleted.add(row);
    if (current >= rows.size() && current > 0)
      current--;
    fireChanged();
    fireStatus(StatusEvent.STATUS, "Row deleted");
  }

  /** Writes the deleted, changed and inserted rows in one transaction; on any error nothing is kept. */
  public void saveChanges() {
    List<Row> changed = new ArrayList<Row>();
    List<Row> inserted = new ArrayList<Row>();
    for (Row r : rows) {
      if (r.inserted)
        inserted.add(r);
      else if (!Arrays.deepEquals(r.values, r.original))
        changed.add(r);
    }
    if (deleted.isEmpty() && changed.isEmpty() && inserted.isEmpty())
      return;
    if (tableName == null)
      throw new DataSetException(0, "The query does not read a single table, so its rows cannot be saved");
    Connection con = connection();
    try {
      boolean autoCommit = con.getAutoCommit();
      con.setAutoCommit(false);
      try {
        for (Row r : deleted)
          execute(con, "DELETE FROM " + tableName, new ArrayList<Object>(), new ArrayList<Integer>(), r.original);
        for (Row r : changed)
          update(con, r);
        for (Row r : inserted)
          insert(con, r);
        con.commit();
      } catch (SQLException | RuntimeException e) {
        con.rollback();
        throw e;
      } finally {
        con.setAutoCommit(autoCommit);
      }
    } catch (SQLException e) {
      throw new DataSetException(DataSetException.SQL_ERROR, e.getMessage(), e);
    }
    deleted.clear();
    for (Row r : rows) {
      r.original = r.values.clone();
      r.inserted = false;
    }
    fireStatus(StatusEvent.STATUS, "Changes saved");
  }

  private void update(Connection con, Row r) throws SQLException {
    StringBuilder set = new StringBuilder();
    List<Object> params = new ArrayList<Object>();
    List<Integer> types = new ArrayList<Integer>();
    for (int i = 0; i < columns.length; i++) {
      if (Objects.deepEquals(r.values[i], r.original[i]))
        continue;
      set.append(set.length() == 0 ? " SET " : ", ").append(quote(columns[i].getColumnName())).append(" = ?");
      params.add(r.values[i]);
      types.add(columns[i].getSqlType());
    }
    execute(con, "UPDATE " + tableName + set, params, types, r.original);
  }

  private void insert(Connection con, Row r) throws SQLException {
    StringBuilder names = new StringBuilder(), marks = new StringBuilder();
    List<Integer> cols = new ArrayList<Integer>();
    for (int i = 0; i < columns.length; i++)
      if (r.values[i] != null)
        cols.add(i);
    if (cols.isEmpty())
      for (int i = 0; i < columns.length; i++)
        cols.add(i);
    for (int i : cols) {
      names.append(names.length() == 0 ? "" : ", ").append(quote(columns[i].getColumnName()));
      marks.append(marks.length() == 0 ? "?" : ", ?");
    }
    try (PreparedStatement ps = con.prepareStatement("INSERT INTO " + tableName + " (" + names + ") VALUES (" + marks + ")")) {
      int p = 1;
      for (int i : cols)
        bind(ps, p++, r.values[i], columns[i].getSqlType());
      ps.executeUpdate();
    }
  }

  /** Runs an UPDATE or DELETE for one row, found by its key values; it must touch exactly one row. */
  private void execute(Connection con, String head, List<Object> values, List<Integer> types, Object[] original) throws SQLException {
    StringBuilder where = new StringBuilder();
    List<Integer> keys = new ArrayList<Integer>();
    for (int i = 0; i < columns.length; i++) {
      if (!isKey(i))
        continue;
      where.append(where.length() == 0 ? " WHERE " : " AND ").append(quote(columns[i].getColumnName()));
      where.append(original[i] == null ? " IS NULL" : " = ?");
      if (original[i] != null)
        keys.add(i);
    }
    try (PreparedStatement ps = con.prepareStatement(head + where)) {
      int p = 1;
      for (int i = 0; i < values.size(); i++)
        bind(ps, p++, values.get(i), types.get(i));
      for (int i : keys)
        bind(ps, p++, original[i], columns[i].getSqlType());
      int count = ps.executeUpdate();
      if (count > 1)
        throw new DataSetException(DataSetException.NO_ROW_ID, "The table has no unique row identifier");
      if (count == 0)
        throw new DataSetException(0, "A row to save was not found in the table; it may have been changed or deleted");
    }
  }

  /** Key columns are the primary key; without one, every column that can be compared. */
  private boolean isKey(int col) {
    if (keyColumns.length > 0)
      return Arrays.asList(keyColumns).contains(columns[col].getColumnName());
    int t = columns[col].getDataType();
    return t != Variant.INPUTSTREAM && t != Variant.OBJECT && columns[col].getSqlType() != Types.CLOB;
  }

  private static void bind(PreparedStatement ps, int p, Object value, int sqlType) throws SQLException {
    if (value == null)
      ps.setNull(p, sqlType);
    else if (value instanceof byte[])
      ps.setBytes(p, (byte[]) value);
    else
      ps.setObject(p, value);
  }

  private static String quote(String name) {
    return '"' + name.replace("\"", "\"\"") + '"';
  }

  private Connection connection() {
    Connection con = query == null || query.getDatabase() == null ? null : query.getDatabase().getJdbcConnection();
    if (con == null)
      throw fail("The data set has no query or no open connection");
    return con;
  }

  private void load() {
    Connection con = connection();
    fireAccess(AccessEvent.LOADING);
    try (Statement st = con.createStatement()) {
      if (maxRows > 0)
        st.setMaxRows(maxRows);
      ResultSet rs = st.executeQuery(query.getQueryString());
      ResultSetMetaData md = rs.getMetaData();
      int n = md.getColumnCount();
      if (!sameColumns(md)) {
        columns = new Column[n];
        for (int i = 0; i < n; i++)
          columns[i] = new Column(md.getColumnName(i + 1), md.getColumnType(i + 1), dataType(md.getColumnType(i + 1)));
      }
      rows.clear();
      deleted.clear();
      current = 0;
      while ((maxRows <= 0 || rows.size() < maxRows) && rs.next()) {
        Object[] values = new Object[n];
        for (int i = 0; i < n; i++)
          values[i] = read(rs, i + 1, columns[i].getDataType());
        rows.add(new Row(values, false));
      }
      findTable(con, md);
      rs.close();
    } catch (SQLException e) {
      throw new DataSetException(DataSetException.SQL_ERROR, e.getMessage(), e);
    } finally {
      fireChanged();
      fireAccess(AccessEvent.LOADED);
    }
    LoadEvent e = new LoadEvent(this);
    for (Object l : loadListeners.toArray())
      ((LoadListener) l).dataLoaded(e);
  }

  /** A reload keeps the columns, with their formatters, while the query gives the same ones. */
  private boolean sameColumns(ResultSetMetaData md) throws SQLException {
    if (columns == null || columns.length != md.getColumnCount())
      return false;
    for (int i = 0; i < columns.length; i++)
      if (!columns[i].getColumnName().equals(md.getColumnName(i + 1)) || columns[i].getSqlType() != md.getColumnType(i + 1))
        return false;
    return true;
  }

  /** The table to save to (as written in the query) and its primary key columns. */
  private void findTable(Connection con, ResultSetMetaData md) throws SQLException {
    Matcher m = TABLE.matcher(query.getQueryString());
    tableName = m.matches() ? m.group(1) : null;
    List<String> keys = new ArrayList<String>();
    String table = md.getColumnCount() > 0 ? md.getTableName(1) : null;
    if (table != null && table.length() > 0) {
      DatabaseMetaData dbmd = con.getMetaData();
      String catalog = md.getCatalogName(1), schema = md.getSchemaName(1);
      try (ResultSet pk = dbmd.getPrimaryKeys(catalog == null || catalog.isEmpty() ? null : catalog,
                                              schema == null || schema.isEmpty() ? null : schema, table)) {
        while (pk.next())
          keys.add(pk.getString("COLUMN_NAME"));
      } catch (SQLException e) {
        keys.clear();
      }
    }
    keyColumns = keys.toArray(new String[0]);
  }

  private static int dataType(int sqlType) {
    switch (sqlType) {
      case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
      case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB:
        return Variant.STRING;
      case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
        return Variant.INPUTSTREAM;
      case Types.DATE:
        return Variant.DATE;
      case Types.TIME: case Types.TIME_WITH_TIMEZONE:
        return Variant.TIME;
      case Types.TIMESTAMP:
        return Variant.TIMESTAMP;
      case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
        return Variant.INT;
      case Types.BIGINT:
        return Variant.LONG;
      case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
        return Variant.DOUBLE;
      case Types.DECIMAL: case Types.NUMERIC:
        return Variant.BIGDECIMAL;
      case Types.BIT: case Types.BOOLEAN:
        return Variant.BOOLEAN;
      default:
        return Variant.OBJECT;
    }
  }

  private static Object read(ResultSet rs, int i, int type) throws SQLException {
    Object v;
    switch (type) {
      case Variant.STRING: v = rs.getString(i); break;
      case Variant.INPUTSTREAM: v = rs.getBytes(i); break;
      case Variant.DATE: v = rs.getDate(i); break;
      case Variant.TIME: v = rs.getTime(i); break;
      case Variant.TIMESTAMP: v = rs.getTimestamp(i); break;
      case Variant.INT: v = Integer.valueOf(rs.getInt(i)); break;
      case Variant.LONG: v = Long.valueOf(rs.getLong(i)); break;
      case Variant.DOUBLE: v = Double.valueOf(rs.getDouble(i)); break;
      case Variant.BIGDECIMAL: v = rs.getBigDecimal(i); break;
      case Variant.BOOLEAN: v = Boolean.valueOf(rs.getBoolean(i)); break;
      default: v = rs.getObject(i);
    }
    return rs.wasNull() ? null : v;
  }

  private DataSetException fail(String message) {
    return new DataSetException(0, message, new IllegalStateException(message));
  }

  private void fireAccess(int reason) {
    AccessEvent e = new AccessEvent(this, reason);
    for (Object l : accessListeners.toArray())
      ((AccessListener) l).accessChange(e);
  }

  private void fireStatus(int code, String message) {
    StatusEvent e = new StatusEvent(this, code, message);
    for (Object l : statusListeners.toArray())
      ((StatusListener) l).statusMessage(e);
  }

  private void fireChanged() {
    ChangeEvent e = new ChangeEvent(this);
    for (Object l : changeListeners.toArray())
      ((ChangeListener) l).stateChanged(e);
  }
}
