// Stand-in for the JBCL GraphSelectionEvent: the tree selection has changed.
package com.borland.jbcl.model;

import java.util.EventObject;

public class GraphSelectionEvent extends EventObject {
  private final GraphSelection selection;

  public GraphSelectionEvent(Object source, GraphSelection selection) {
    super(source);
    this.selection = selection;
  }

  public GraphSelection getSelection() {
    return selection;
  }
}
