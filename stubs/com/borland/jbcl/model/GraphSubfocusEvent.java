// Stand-in for the JBCL GraphSubfocusEvent: the current node of a tree is about to move, or has moved.
package com.borland.jbcl.model;

import java.util.EventObject;

public class GraphSubfocusEvent extends EventObject {
  private final GraphLocation location;

  public GraphSubfocusEvent(Object source, GraphLocation location) {
    super(source);
    this.location = location;
  }

  /** The node the subfocus moves to. */
  public GraphLocation getLocation() {
    return location;
  }
}
