package app.rowset;

import java.util.Hashtable;

/**
 *
 * Data row returned from a database query.
 * The row contains a set of values indexed by column name and column number.
 *
 */
public class Row {

  /**
   * The list of column values.
   * The first column value has index 0.
   */
  Object[] values;

  /**
   * Get the value of the specified column name. The name is looked up case-insensitively.
   * @param columnName A column name from the result set to get data
   * @return an Object with the data found, or null if the column is unknown.
   */
  public Object getValue(String columnName) {
    // Index keys are upper case, so the lookup must be too. A null name throws
    // NullPointerException.
    Object result = columnIndexes.get(columnName.toUpperCase());
    if (result == null) {
      return null;
    } else {
      Integer index = (Integer) result;
      // The index is one based and values zero based, so column number 1 reads values[0].
      return values[index.intValue() - 1];
    }
  }

  /**
   * Get the object data at once, instead of the by column access
   */
  public Object[] getValues() {
    // The internal array itself; changes to it change the row.
    return values;
  }

  /**
   * Hash table index of upper case column names to one based column numbers.
   */
  Hashtable columnIndexes;

  /**
   * Construct a row from the specified values and column index.
   * @param values The values in the row.
   * @param columnIndexes Index of column names to columns in the data result set.
   */
  public Row(Object[] values, Hashtable columnIndexes) {
    // Neither argument is copied. All rows loaded by one ResultTable call share one index.
    this.values = values;
    this.columnIndexes = columnIndexes;
  }

  /**
   * Construct a row containing only a single column and value.
   * This constructor is used by ResultTable.addStrings.
   * @param value The one and only value in the row.
   * @param columnName The name of the one and only column in the row.
   */
  public Row(String value, String columnName) {
    values = new Object[1];
    values[0] = value;
    columnIndexes = new Hashtable();
    columnIndexes.put(columnName.toUpperCase(), new Integer(1));
  }


}
