// Stand-in for the JBCL PaneLayout: splits the container into named panes by PaneConstraints, with a gap between panes for dragging.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Panes are placed in the order their names were first added: the first fills the container, and each
 * later one takes its proportion of the pane it names (or of everything, if that pane is not there) on its
 * side. A removed pane keeps its place in that order, so adding it again under its name puts it back.
 */
public class PaneLayout implements LayoutManager2 {
  private static class Pane {
    PaneConstraints constraints;
    Component component;
  }

  private static class Node {
    Pane pane;              // a leaf
    Node first, second, parent;
    Pane split;             // the pane whose adding made this split
    boolean horizontal, newFirst;
    Rectangle bounds, divider;
  }

  private final Map<String, Pane> panes = new LinkedHashMap<String, Pane>();
  private final List<Node> splits = new ArrayList<Node>();
  private int gap = 4;

  public void setGap(int gap) {
    this.gap = gap;
  }

  public void addLayoutComponent(Component comp, Object constraints) {
    if (!(constraints instanceof PaneConstraints))
      throw new IllegalArgumentException("PaneLayout needs PaneConstraints");
    removeLayoutComponent(comp);
    PaneConstraints c = (PaneConstraints) constraints;
    Pane p = panes.get(c.name);
    if (p == null)
      panes.put(c.name, p = new Pane());
    p.constraints = c;
    p.component = comp;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    for (Pane p : panes.values())
      if (p.component == comp)
        p.component = null;
  }

  /** The constraints the component was added with, or null. */
  public PaneConstraints getConstraints(Component comp) {
    for (Pane p : panes.values())
      if (p.component == comp)
        return p.constraints;
    return null;
  }

  private Node build(Container parent) {
    Node root = null;
    for (Pane p : panes.values()) {
      if (p.component == null || p.component.getParent() != parent || !p.component.isVisible())
        continue;
      Node leaf = new Node();
      leaf.pane = p;
      if (root == null) {
        root = leaf;
        continue;
      }
      Node target = find(root, p.constraints.splitComponentName);
      if (target == null)
        target = root;
      String pos = p.constraints.position;
      Node split = new Node();
      split.split = p;
      split.horizontal = !PaneConstraints.TOP.equals(pos) && !PaneConstraints.BOTTOM.equals(pos);
      split.newFirst = PaneConstraints.LEFT.equals(pos) || PaneConstraints.TOP.equals(pos);
      Node up = target.parent;
      split.first = split.newFirst ? leaf : target;
      split.second = split.newFirst ? target : leaf;
      split.parent = up;
      leaf.parent = target.parent = split;
      if (up == null)
        root = split;
      else if (up.first == target)
        up.first = split;
      else
        up.second = split;
    }
    return root;
  }

  private static Node find(Node n, String name) {
    if (n == null)
      return null;
    if (n.pane != null)
      return n.pane.constraints.name.equals(name) ? n : null;
    Node f = find(n.first, name);
    return f != null ? f : find(n.second, name);
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      splits.clear();
      Insets in = parent.getInsets();
      Node root = build(parent);
      if (root != null)
        place(root, new Rectangle(in.left, in.top, parent.getWidth() - in.left - in.right, parent.getHeight() - in.top - in.bottom));
    }
  }

  private void place(Node n, Rectangle r) {
    n.bounds = r;
    if (n.pane != null) {
      n.pane.component.setBounds(r);
      return;
    }
    int total = Math.max(0, (n.horizontal ? r.width : r.height) - gap);
    float share = Math.max(0f, Math.min(1f, n.split.constraints.proportion));
    int newSize = Math.round(total * share);
    int firstSize = n.newFirst ? newSize : total - newSize;
    if (n.horizontal) {
      place(n.first, new Rectangle(r.x, r.y, firstSize, r.height));
      n.divider = new Rectangle(r.x + firstSize, r.y, gap, r.height);
      place(n.second, new Rectangle(r.x + firstSize + gap, r.y, total - firstSize, r.height));
    } else {
      place(n.first, new Rectangle(r.x, r.y, r.width, firstSize));
      n.divider = new Rectangle(r.x, r.y + firstSize, r.width, gap);
      place(n.second, new Rectangle(r.x, r.y + firstSize + gap, r.width, total - firstSize));
    }
    splits.add(n);
  }

  /** The divider under the point, from the last layout, or null. */
  public Object dividerAt(Point p) {
    for (Node n : splits)
      if (n.divider.contains(p))
        return n;
    return null;
  }

  /** Whether that divider runs up and down (splits left from right). */
  public boolean isVertical(Object divider) {
    return ((Node) divider).horizontal;
  }

  /** Moves the divider to the point by changing the proportion of the pane that made it. */
  public void dragDivider(Object divider, Point p) {
    Node n = (Node) divider;
    Rectangle r = n.bounds;
    float pos = n.horizontal ? (p.x - r.x) / (float) Math.max(1, r.width) : (p.y - r.y) / (float) Math.max(1, r.height);
    pos = Math.max(0f, Math.min(1f, pos));
    n.split.constraints.proportion = n.newFirst ? pos : 1f - pos;
  }

  private Dimension size(Node n, boolean preferred) {
    if (n.pane != null)
      return preferred ? n.pane.component.getPreferredSize() : n.pane.component.getMinimumSize();
    Dimension a = size(n.first, preferred), b = size(n.second, preferred);
    return n.horizontal ? new Dimension(a.width + gap + b.width, Math.max(a.height, b.height))
                        : new Dimension(Math.max(a.width, b.width), a.height + gap + b.height);
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  private Dimension layoutSize(Container parent, boolean preferred) {
    synchronized (parent.getTreeLock()) {
      Node root = build(parent);
      Dimension d = root == null ? new Dimension() : size(root, preferred);
      Insets in = parent.getInsets();
      return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
    }
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
