// Stand-in for the JBCL MatrixLocation: a (row, column) cell address.
package com.borland.jbcl.model;

public class MatrixLocation {
  public int row;
  public int column;

  public MatrixLocation(int row, int column) {
    this.row = row;
    this.column = column;
  }

  public boolean equals(Object o) {
    return o instanceof MatrixLocation && ((MatrixLocation) o).row == row && ((MatrixLocation) o).column == column;
  }

  public int hashCode() {
    return row * 31 + column;
  }
}
