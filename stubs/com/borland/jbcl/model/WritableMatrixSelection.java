// Stand-in for the JBCL WritableMatrixSelection: a grid selection that can be changed and reports its changes.
package com.borland.jbcl.model;

public interface WritableMatrixSelection extends MatrixSelection {
  /** Replaces the whole selection. */
  void set(MatrixLocation[] locations);

  void addSelectionListener(MatrixSelectionListener listener);

  void removeSelectionListener(MatrixSelectionListener listener);
}
