// Stand-in for the JBCL CheckboxItemPainter: draws a Boolean item as a check box.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CheckboxItemPainter implements ItemPainter {
  private static final int BOX = 12;

  public Dimension getPreferredSize(Object value, Graphics g, int state, ItemPaintSite site) {
    return new Dimension(BOX + 4, BOX + 4);
  }

  public void paint(Object value, Graphics g, Rectangle r, int state, ItemPaintSite site) {
    int x = r.x + 2, y = r.y + (r.height - BOX) / 2;
    boolean disabled = (state & DISABLED) != 0;
    g.setColor(disabled ? Color.lightGray : Color.white);
    g.fillRect(x, y, BOX, BOX);
    g.setColor(disabled ? Color.gray : Color.black);
    g.drawRect(x, y, BOX, BOX);
    if (Boolean.TRUE.equals(value))
      for (int i = 0; i < 2; i++) {
        g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
        g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
      }
  }
}
