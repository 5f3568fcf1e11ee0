// Stand-in for the JBCL FocusableItemPainter: lets the wrapped painter draw, then outlines the focused item.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class FocusableItemPainter implements ItemPainter {
  private final ItemPainter painter;

  public FocusableItemPainter(ItemPainter painter) {
    this.painter = painter;
  }

  public Dimension getPreferredSize(Object value, Graphics g, int state, ItemPaintSite site) {
    return painter.getPreferredSize(value, g, state, site);
  }

  public void paint(Object value, Graphics g, Rectangle r, int state, ItemPaintSite site) {
    painter.paint(value, g, r, state, site);
    if ((state & FOCUSED) != 0) {
      g.setColor(Color.darkGray);
      g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }
  }
}
