// Stand-in for the JBCL MatrixSelectionEvent: change code plus the grid selection after the change.
package com.borland.jbcl.model;

import java.util.EventObject;

public class MatrixSelectionEvent extends EventObject {
  public static final int ITEM_ADDED = 0x1001;
  public static final int ITEM_REMOVED = 0x1002;
  public static final int RANGE_ADDED = 0x2001;
  /** The selection was emptied. */
  public static final int SELECTION_CLEARED = 0x3001;
  /** The whole selection was replaced. */
  public static final int SELECTION_CHANGED = 0x3002;

  private final int change;
  private final MatrixSelection selection;

  public MatrixSelectionEvent(Object source, int change, MatrixSelection selection) {
    super(source);
    this.change = change;
    this.selection = selection;
  }

  public int getChange() {
    return change;
  }

  public MatrixSelection getSelection() {
    return selection;
  }
}
