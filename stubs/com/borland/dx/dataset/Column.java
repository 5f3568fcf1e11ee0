// Stand-in for the DataExpress Column: name, types and display formatter of one data-set column.
package com.borland.dx.dataset;

import com.borland.dx.text.VariantFormatter;

public class Column {
  private final String columnName;
  private final int sqlType;
  private final int dataType;
  private final VariantFormatter formatter;

  public Column(String columnName, int sqlType, int dataType) {
    this.columnName = columnName;
    this.sqlType = sqlType;
    this.dataType = dataType;
    formatter = new VariantFormatter(dataType);
  }

  public String getColumnName() {
    return columnName;
  }

  /** The java.sql.Types code. */
  public int getSqlType() {
    return sqlType;
  }

  /** The Variant type code. */
  public int getDataType() {
    return dataType;
  }

  public VariantFormatter getFormatter() {
    return formatter;
  }
}
