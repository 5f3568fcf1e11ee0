// Stand-in for the JBCL BasicTreeContainer: writable tree model of LinkedTreeNodes, one item per node.
package com.borland.jbcl.model;

import java.util.Enumeration;
import java.util.Vector;

public class BasicTreeContainer implements GraphModel {
  private LinkedTreeNode root;
  private final Vector listeners = new Vector();

  public GraphLocation getRoot() {
    return root;
  }

  /** Drops the whole tree and makes a new root holding item. */
  public GraphLocation setRoot(Object item) {
    root = new LinkedTreeNode(null, item);
    fire(GraphModelEvent.STRUCTURE_CHANGED, root, null, 0);
    return root;
  }

  public void removeAll() {
    root = null;
    fire(GraphModelEvent.STRUCTURE_CHANGED, null, null, 0);
  }

  /** Appends a node holding item as the last child of parent (of the root when parent is null). */
  public GraphLocation addChild(GraphLocation parent, Object item) {
    LinkedTreeNode p = (LinkedTreeNode) parent;
    if (p == null) {
      if (root == null)
        return setRoot(item);
      p = root;
    }
    LinkedTreeNode node = new LinkedTreeNode(p, item);
    int index = 0;
    if (p.firstChild == null)
      p.firstChild = node;
    else {
      LinkedTreeNode last = p.firstChild;
      for (index = 1; last.nextSibling != null; index++)
        last = last.nextSibling;
      last.nextSibling = node;
    }
    fire(GraphModelEvent.NODE_ADDED, node, p, index);
    return node;
  }

  public Object get(GraphLocation node) {
    return node == null ? null : ((LinkedTreeNode) node).item;
  }

  public void set(GraphLocation node, Object item) {
    ((LinkedTreeNode) node).item = item;
    fire(GraphModelEvent.ITEM_CHANGED, node, node.getParent(), 0);
  }

  /** Takes node and its subtree out of the tree. */
  public void remove(GraphLocation node) {
    LinkedTreeNode n = (LinkedTreeNode) node;
    if (n == null)
      return;
    if (n == root) {
      removeAll();
      return;
    }
    LinkedTreeNode p = n.parent;
    if (p == null)
      return;
    int index = 0;
    if (p.firstChild == n)
      p.firstChild = n.nextSibling;
    else {
      LinkedTreeNode prev = p.firstChild;
      for (index = 1; prev != null && prev.nextSibling != n; index++)
        prev = prev.nextSibling;
      if (prev == null)
        return;
      prev.nextSibling = n.nextSibling;
    }
    n.parent = null;
    n.nextSibling = null;
    fire(GraphModelEvent.NODE_REMOVED, n, p, index);
  }

  public void removeChildren(GraphLocation node) {
    LinkedTreeNode n = (LinkedTreeNode) node;
    while (n != null && n.firstChild != null)
      remove(n.firstChild);
  }

  /** The first node (depth first) whose item equals item, or null. */
  public GraphLocation find(Object item) {
    if (item == null)
      return null;
    for (Enumeration e = elements(); e.hasMoreElements();) {
      LinkedTreeNode n = (LinkedTreeNode) e.nextElement();
      if (item.equals(n.item))
        return n;
    }
    return null;
  }

  /** All nodes, each parent before its children. */
  public Enumeration elements() {
    Vector all = new Vector();
    collect(root, all);
    return all.elements();
  }

  private void collect(LinkedTreeNode n, Vector all) {
    for (; n != null; n = n.nextSibling) {
      all.addElement(n);
      collect(n.firstChild, all);
    }
  }

  public void addModelListener(GraphModelListener listener) {
    if (!listeners.contains(listener))
      listeners.addElement(listener);
  }

  public void removeModelListener(GraphModelListener listener) {
    listeners.removeElement(listener);
  }

  private void fire(int change, GraphLocation location, GraphLocation parent, int index) {
    GraphModelEvent e = new GraphModelEvent(this, change, location, parent, index);
    Object[] copy = listeners.toArray();
    for (int i = 0; i < copy.length; i++) {
      if (change == GraphModelEvent.ITEM_CHANGED)
        ((GraphModelListener) copy[i]).modelContentChanged(e);
      else
        ((GraphModelListener) copy[i]).modelStructureChanged(e);
    }
  }
}
