// Stand-in for the JBCL WritableMatrixModel: a grid model whose cells, rows and columns can be changed.
package com.borland.jbcl.model;

public interface WritableMatrixModel extends MatrixModel {
  boolean canSet(int row, int column, boolean startingEdit);

  void set(int row, int column, Object value);

  /** A view has shown the cell. */
  void touched(int row, int column);

  void enableModelEvents(boolean enable);

  boolean isVariableRows();

  void addRow();

  void addRow(int row);

  void removeRow(int row);

  void removeAllRows();

  boolean isVariableColumns();

  void addColumn();

  void addColumn(int column);

  void removeColumn(int column);

  void removeAllColumns();
}
