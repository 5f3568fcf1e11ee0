// Stand-in for the JBCL SingleGraphSelection: a tree selection of at most one node.
package com.borland.jbcl.model;

import java.util.Vector;

public class SingleGraphSelection implements WritableGraphSelection {
  private GraphLocation node;
  private final Vector listeners = new Vector();

  public SingleGraphSelection(GraphLocation node) {
    this.node = node;
  }

  public SingleGraphSelection() {
  }

  public GraphLocation[] getAll() {
    return node == null ? new GraphLocation[0] : new GraphLocation[] {node};
  }

  public int getCount() {
    return node == null ? 0 : 1;
  }

  public boolean contains(GraphLocation n) {
    return node != null && node.equals(n);
  }

  /** Replaces the selected node. */
  public void add(GraphLocation n) {
    if (n == node)
      return;
    node = n;
    fire();
  }

  public void removeAll() {
    if (node == null)
      return;
    node = null;
    fire();
  }

  public void addSelectionListener(GraphSelectionListener listener) {
    if (!listeners.contains(listener))
      listeners.addElement(listener);
  }

  public void removeSelectionListener(GraphSelectionListener listener) {
    listeners.removeElement(listener);
  }

  private void fire() {
    GraphSelectionEvent e = new GraphSelectionEvent(this, this);
    Object[] copy = listeners.toArray();
    for (int i = 0; i < copy.length; i++)
      ((GraphSelectionListener) copy[i]).selectionChanged(e);
  }
}
