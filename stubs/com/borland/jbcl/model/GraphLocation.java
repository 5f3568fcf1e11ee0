// Stand-in for the JBCL GraphLocation: handle of one node in a tree (graph) model.
package com.borland.jbcl.model;

public interface GraphLocation {
  GraphLocation getParent();

  GraphLocation[] getChildren();

  /** 1 when the node has children, 0 when it has none. */
  int hasChildren();
}
