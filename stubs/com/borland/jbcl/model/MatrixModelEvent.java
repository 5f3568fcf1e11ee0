// Stand-in for the JBCL MatrixModelEvent: change code and cell of a grid model change; codes of 16 and up are structure changes.
package com.borland.jbcl.model;

import com.borland.jb.util.DispatchableEvent;
import java.util.EventListener;

public class MatrixModelEvent extends DispatchableEvent {
  public static final int ITEM_CHANGED = 1;
  public static final int STRUCTURE_CHANGED = 16;
  public static final int ROW_ADDED = 18;
  public static final int ROW_REMOVED = 19;
  public static final int COLUMN_ADDED = 20;
  public static final int COLUMN_REMOVED = 21;

  private final int change;
  private final MatrixLocation location;

  public MatrixModelEvent(Object source, int change, MatrixLocation location) {
    super(source);
    this.change = change;
    this.location = location;
  }

  public int getChange() {
    return change;
  }

  public MatrixLocation getLocation() {
    return location;
  }

  public void dispatch(EventListener listener) {
    if (change >= STRUCTURE_CHANGED)
      ((MatrixModelListener) listener).modelStructureChanged(this);
    else
      ((MatrixModelListener) listener).modelContentChanged(this);
  }
}
