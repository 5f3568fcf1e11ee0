// Stand-in for the DataExpress ColumnVariant: the value of one data-set cell, shown with its column's formatter.
package com.borland.dx.dataset;

public class ColumnVariant extends Variant {
  private final Column column;

  public ColumnVariant(Column column, Object value) {
    super(column.getDataType(), value);
    this.column = column;
  }

  public String toString() {
    return value == null || value instanceof byte[] ? super.toString() : column.getFormatter().format(value);
  }
}
