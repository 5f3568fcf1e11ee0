// Stand-in for the JBCL SelectableItemPainter: fills the selection background, then lets the wrapped painter draw.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import javax.swing.UIManager;

public class SelectableItemPainter implements ItemPainter {
  private final ItemPainter painter;

  public SelectableItemPainter(ItemPainter painter) {
    this.painter = painter;
  }

  public Dimension getPreferredSize(Object value, Graphics g, int state, ItemPaintSite site) {
    return painter.getPreferredSize(value, g, state, site);
  }

  public void paint(Object value, Graphics g, Rectangle r, int state, ItemPaintSite site) {
    if ((state & SELECTED) != 0) {
      g.setColor(UIManager.getColor((state & INACTIVE) != 0 ? "control" : "textHighlight"));
      g.fillRect(r.x, r.y, r.width, r.height);
    }
    painter.paint(value, g, r, state, site);
  }
}
