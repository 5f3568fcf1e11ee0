// Stand-in for the JBCL MatrixModelListener: hears cell and structure changes of a grid model.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface MatrixModelListener extends EventListener {
  void modelContentChanged(MatrixModelEvent e);

  void modelStructureChanged(MatrixModelEvent e);
}
