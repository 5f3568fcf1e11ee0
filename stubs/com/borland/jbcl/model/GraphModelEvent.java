// Stand-in for the JBCL GraphModelEvent: change code and node of a tree model change.
package com.borland.jbcl.model;

import java.util.EventObject;

public class GraphModelEvent extends EventObject {
  /** The item of one node was replaced. */
  public static final int ITEM_CHANGED = 17;
  /** A node was added under getParentLocation(), at getIndex(). */
  public static final int NODE_ADDED = 33;
  /** A node was taken from under getParentLocation(), from getIndex(). */
  public static final int NODE_REMOVED = 34;
  /** The whole tree was replaced. */
  public static final int STRUCTURE_CHANGED = 32;

  private final int change;
  private final GraphLocation location;
  private final GraphLocation parent;
  private final int index;

  public GraphModelEvent(GraphModel source, int change, GraphLocation location, GraphLocation parent, int index) {
    super(source);
    this.change = change;
    this.location = location;
    this.parent = parent;
    this.index = index;
  }

  public int getChange() {
    return change;
  }

  public GraphLocation getLocation() {
    return location;
  }

  public GraphLocation getParentLocation() {
    return parent;
  }

  public int getIndex() {
    return index;
  }
}
