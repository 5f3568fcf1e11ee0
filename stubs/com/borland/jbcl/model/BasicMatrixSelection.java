// Stand-in for the JBCL BasicMatrixSelection: a set of selected grid cells that reports its changes.
package com.borland.jbcl.model;

import java.util.Vector;

public class BasicMatrixSelection implements WritableMatrixSelection {
  private final Vector cells = new Vector();
  private final Vector listeners = new Vector();

  public BasicMatrixSelection() {
  }

  public BasicMatrixSelection(MatrixLocation[] locations) {
    for (int i = 0; i < locations.length; i++)
      if (!cells.contains(locations[i]))
        cells.addElement(locations[i]);
  }

  public MatrixLocation[] getAll() {
    MatrixLocation[] all = new MatrixLocation[cells.size()];
    cells.copyInto(all);
    return all;
  }

  public int getCount() {
    return cells.size();
  }

  public void set(MatrixLocation[] locations) {
    cells.removeAllElements();
    for (int i = 0; i < locations.length; i++)
      if (!cells.contains(locations[i]))
        cells.addElement(locations[i]);
    fire(cells.isEmpty() ? MatrixSelectionEvent.SELECTION_CLEARED : MatrixSelectionEvent.SELECTION_CHANGED);
  }

  public void addSelectionListener(MatrixSelectionListener listener) {
    if (!listeners.contains(listener))
      listeners.addElement(listener);
  }

  public void removeSelectionListener(MatrixSelectionListener listener) {
    listeners.removeElement(listener);
  }

  private void fire(int change) {
    MatrixSelectionEvent e = new MatrixSelectionEvent(this, change, this);
    Object[] copy = listeners.toArray();
    for (int i = 0; i < copy.length; i++)
      ((MatrixSelectionListener) copy[i]).selectionChanged(e);
  }
}
