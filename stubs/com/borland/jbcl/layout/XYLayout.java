// Stand-in for the JBCL XYLayout: places each child at the bounds its XYConstraints give.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
  private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();
  private int width;
  private int height;

  /** Preferred width of the container laid out; 0 or less: wide enough for every child. */
  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void addLayoutComponent(Component comp, Object c) {
    constraints.put(comp, c instanceof XYConstraints ? (XYConstraints) c : new XYConstraints());
  }

  public void addLayoutComponent(String name, Component comp) {
    addLayoutComponent(comp, null);
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  private XYConstraints get(Component comp) {
    XYConstraints c = constraints.get(comp);
    return c != null ? c : new XYConstraints();
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    for (Component comp : parent.getComponents()) {
      if (!comp.isVisible())
        continue;
      XYConstraints c = get(comp);
      Dimension pref = comp.getPreferredSize();
      comp.setBounds(in.left + c.x, in.top + c.y, c.width < 0 ? pref.width : c.width, c.height < 0 ? pref.height : c.height);
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    int w = 0, h = 0;
    for (Component comp : parent.getComponents()) {
      if (!comp.isVisible())
        continue;
      XYConstraints c = get(comp);
      Dimension pref = comp.getPreferredSize();
      w = Math.max(w, c.x + (c.width < 0 ? pref.width : c.width));
      h = Math.max(h, c.y + (c.height < 0 ? pref.height : c.height));
    }
    Insets in = parent.getInsets();
    return new Dimension((width > 0 ? width : w) + in.left + in.right, (height > 0 ? height : h) + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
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
