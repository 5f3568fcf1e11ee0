// Stand-in for the JBCL VerticalFlowLayout: stacks the children top to bottom, stretched across and optionally down.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class VerticalFlowLayout extends FlowLayout {
  private boolean horizontalFill = true;
  private boolean verticalFill;

  /** Stretch every child to the container's width (default true). */
  public void setHorizontalFill(boolean horizontalFill) {
    this.horizontalFill = horizontalFill;
  }

  /** Give the last child the height left over (default false). */
  public void setVerticalFill(boolean verticalFill) {
    this.verticalFill = verticalFill;
  }

  /**
   * This stub ignores the alignment set through FlowLayout and always stacks the children from the
   * top. The JBCL VerticalFlowLayout instead places the column according to its TOP, MIDDLE or
   * BOTTOM alignment.
   */
  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      int x = in.left + getHgap();
      int avail = parent.getWidth() - x - in.right - getHgap();
      int y = in.top + getVgap();
      int bottom = parent.getHeight() - in.bottom - getVgap();
      Component last = null;
      for (Component comp : parent.getComponents())
        if (comp.isVisible())
          last = comp;
      for (Component comp : parent.getComponents()) {
        if (!comp.isVisible())
          continue;
        Dimension pref = comp.getPreferredSize();
        int w = horizontalFill ? avail : Math.min(pref.width, avail);
        int h = verticalFill && comp == last ? Math.max(pref.height, bottom - y) : pref.height;
        comp.setBounds(x, y, w, h);
        y += h + getVgap();
      }
    }
  }

  private Dimension size(Container parent, boolean preferred) {
    synchronized (parent.getTreeLock()) {
      int w = 0, h = 0;
      for (Component comp : parent.getComponents()) {
        if (!comp.isVisible())
          continue;
        Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
        w = Math.max(w, d.width);
        h += d.height + getVgap();
      }
      Insets in = parent.getInsets();
      return new Dimension(w + 2 * getHgap() + in.left + in.right, h + getVgap() + in.top + in.bottom);
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    return size(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return size(parent, false);
  }
}
