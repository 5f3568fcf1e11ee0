// Stand-in for the JBCL MatrixSelectionListener: hears grid selection changes (cell, range, whole selection).
package com.borland.jbcl.model;

import java.util.EventListener;

public interface MatrixSelectionListener extends EventListener {
  void selectionChanged(MatrixSelectionEvent e);

  void selectionItemChanged(MatrixSelectionEvent e);

  void selectionRangeChanged(MatrixSelectionEvent e);
}
