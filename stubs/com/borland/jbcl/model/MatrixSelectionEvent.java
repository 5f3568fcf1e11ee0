// Stand-in for the JBCL MatrixSelectionEvent: change code plus the grid selection after the change.
package com.borland.jbcl.model;

import java.util.EventObject;

public class MatrixSelectionEvent extends EventObject {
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
