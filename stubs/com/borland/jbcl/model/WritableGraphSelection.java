// Stand-in for the JBCL WritableGraphSelection: a tree selection that can be changed and reports its changes.
package com.borland.jbcl.model;

public interface WritableGraphSelection extends GraphSelection {
  void add(GraphLocation node);

  void removeAll();

  void addSelectionListener(GraphSelectionListener listener);

  void removeSelectionListener(GraphSelectionListener listener);
}
