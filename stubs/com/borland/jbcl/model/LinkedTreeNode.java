// Stand-in for the JBCL LinkedTreeNode: tree node with parent, first-child and next-sibling links and one item.
package com.borland.jbcl.model;

import java.util.Vector;

public class LinkedTreeNode implements GraphLocation {
  LinkedTreeNode parent;
  LinkedTreeNode firstChild;
  LinkedTreeNode nextSibling;
  Object item;

  LinkedTreeNode(LinkedTreeNode parent, Object item) {
    this.parent = parent;
    this.item = item;
  }

  public GraphLocation getParent() {
    return parent;
  }

  public LinkedTreeNode getFirstChild() {
    return firstChild;
  }

  public LinkedTreeNode getNextSibling() {
    return nextSibling;
  }

  public int hasChildren() {
    return firstChild != null ? 1 : 0;
  }

  public GraphLocation[] getChildren() {
    Vector v = new Vector();
    for (LinkedTreeNode n = firstChild; n != null; n = n.nextSibling)
      v.addElement(n);
    GraphLocation[] result = new GraphLocation[v.size()];
    v.copyInto(result);
    return result;
  }
}
