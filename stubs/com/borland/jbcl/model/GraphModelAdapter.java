// Stand-in for the JBCL GraphModelAdapter: empty GraphModelListener to subclass.
package com.borland.jbcl.model;

public class GraphModelAdapter implements GraphModelListener {
  public void modelContentChanged(GraphModelEvent e) {
  }

  public void modelStructureChanged(GraphModelEvent e) {
  }
}
