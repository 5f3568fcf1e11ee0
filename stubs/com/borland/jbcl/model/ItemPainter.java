// Stand-in for the JBCL ItemPainter: draws one item (tree node, grid cell, list entry) in a rectangle.
package com.borland.jbcl.model;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public interface ItemPainter {
  /** State bits passed to paint and getPreferredSize. */
  int DEFAULT = 0;
  int DISABLED = 1;
  int SELECTED = 2;
  int FOCUSED = 4;
  int INACTIVE = 8;

  Dimension getPreferredSize(Object value, Graphics g, int state, ItemPaintSite site);

  void paint(Object value, Graphics g, Rectangle r, int state, ItemPaintSite site);
}
