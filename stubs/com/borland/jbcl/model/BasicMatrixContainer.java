// Stand-in for the JBCL BasicMatrixContainer: in-memory writable grid model.
package com.borland.jbcl.model;

import com.borland.jb.util.EventMulticaster;
import java.util.Vector;

public class BasicMatrixContainer implements WritableMatrixModel {
  private Vector rows = new Vector();
  private int columns;
  private final EventMulticaster listeners = new EventMulticaster();
  private boolean events = true;

  /** Replaces the contents with items[row][column]. */
  public void setItems(Object[][] items) {
    rows = new Vector();
    columns = 0;
    for (int r = 0; r < items.length; r++) {
      columns = Math.max(columns, items[r].length);
      rows.addElement(items[r].clone());
    }
    fire(MatrixModelEvent.STRUCTURE_CHANGED, -1, -1);
  }

  private Object[] row(int row) {
    Object[] r = (Object[]) rows.elementAt(row);
    if (r.length < columns) {
      Object[] grown = new Object[columns];
      System.arraycopy(r, 0, grown, 0, r.length);
      rows.setElementAt(r = grown, row);
    }
    return r;
  }

  private boolean inside(int row, int column) {
    return row >= 0 && row < rows.size() && column >= 0 && column < columns;
  }

  public Object get(int row, int column) {
    return inside(row, column) ? row(row)[column] : null;
  }

  public void set(int row, int column, Object value) {
    if (!inside(row, column))
      return;
    row(row)[column] = value;
    fire(MatrixModelEvent.ITEM_CHANGED, row, column);
  }

  public boolean canSet(int row, int column, boolean startingEdit) {
    return inside(row, column);
  }

  public MatrixLocation find(Object data) {
    for (int r = 0; r < rows.size(); r++)
      for (int c = 0; c < columns; c++) {
        Object o = row(r)[c];
        if (o == data || (o != null && o.equals(data)))
          return new MatrixLocation(r, c);
      }
    return null;
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return columns;
  }

  public void touched(int row, int column) {
  }

  public void enableModelEvents(boolean enable) {
    events = enable;
  }

  public boolean isVariableRows() {
    return true;
  }

  public void addRow() {
    addRow(rows.size());
  }

  public void addRow(int row) {
    rows.insertElementAt(new Object[columns], row);
    fire(MatrixModelEvent.ROW_ADDED, row, 0);
  }

  public void removeRow(int row) {
    rows.removeElementAt(row);
    fire(MatrixModelEvent.ROW_REMOVED, row, 0);
  }

  public void removeAllRows() {
    rows = new Vector();
    fire(MatrixModelEvent.STRUCTURE_CHANGED, -1, -1);
  }

  public boolean isVariableColumns() {
    return true;
  }

  public void addColumn() {
    addColumn(columns);
  }

  public void addColumn(int column) {
    columns++;
    for (int r = 0; r < rows.size(); r++) {
      Object[] old = (Object[]) rows.elementAt(r);
      Object[] grown = new Object[columns];
      System.arraycopy(old, 0, grown, 0, Math.min(column, old.length));
      if (column < old.length)
        System.arraycopy(old, column, grown, column + 1, old.length - column);
      rows.setElementAt(grown, r);
    }
    fire(MatrixModelEvent.COLUMN_ADDED, 0, column);
  }

  public void removeColumn(int column) {
    for (int r = 0; r < rows.size(); r++) {
      Object[] old = row(r);
      Object[] shrunk = new Object[columns - 1];
      System.arraycopy(old, 0, shrunk, 0, column);
      System.arraycopy(old, column + 1, shrunk, column, columns - column - 1);
      rows.setElementAt(shrunk, r);
    }
    columns--;
    fire(MatrixModelEvent.COLUMN_REMOVED, 0, column);
  }

  public void removeAllColumns() {
    for (int r = 0; r < rows.size(); r++)
      rows.setElementAt(new Object[0], r);
    columns = 0;
    fire(MatrixModelEvent.STRUCTURE_CHANGED, -1, -1);
  }

  public void addModelListener(MatrixModelListener listener) {
    listeners.add(listener);
  }

  public void removeModelListener(MatrixModelListener listener) {
    listeners.remove(listener);
  }

  private void fire(int change, int row, int column) {
    if (events && listeners.hasListeners())
      listeners.dispatch(new MatrixModelEvent(this, change, new MatrixLocation(row, column)));
  }
}
