// Stand-in for the JBCL GraphModelListener: hears item and structure changes of a tree model.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface GraphModelListener extends EventListener {
  void modelContentChanged(GraphModelEvent e);

  void modelStructureChanged(GraphModelEvent e);
}
