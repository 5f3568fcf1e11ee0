// Stand-in for the JBCL GraphSelection: the selected nodes of a tree.
package com.borland.jbcl.model;

public interface GraphSelection {
  GraphLocation[] getAll();

  int getCount();

  boolean contains(GraphLocation node);
}
