// Stand-in for the JBCL MatrixSelection: the selected cells of a grid.
package com.borland.jbcl.model;

public interface MatrixSelection {
  MatrixLocation[] getAll();

  int getCount();
}
