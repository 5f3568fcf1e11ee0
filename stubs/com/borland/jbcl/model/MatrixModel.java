// Stand-in for the JBCL MatrixModel: read access to a grid of items.
package com.borland.jbcl.model;

public interface MatrixModel {
  Object get(int row, int column);

  MatrixLocation find(Object data);

  int getRowCount();

  int getColumnCount();

  void addModelListener(MatrixModelListener listener);

  void removeModelListener(MatrixModelListener listener);
}
