// Stand-in for the JBCL GraphModel: read access to a tree of items.
package com.borland.jbcl.model;

public interface GraphModel {
  GraphLocation getRoot();

  Object get(GraphLocation node);

  GraphLocation find(Object item);

  void addModelListener(GraphModelListener listener);

  void removeModelListener(GraphModelListener listener);
}
