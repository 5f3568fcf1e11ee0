// Stand-in for the JBCL TreeEvent: a tree node was expanded.
package com.borland.jbcl.view;

import com.borland.jbcl.model.GraphLocation;
import java.util.EventObject;

public class TreeEvent extends EventObject {
  private final GraphLocation location;

  public TreeEvent(Object source, GraphLocation location) {
    super(source);
    this.location = location;
  }

  public GraphLocation getLocation() {
    return location;
  }
}
