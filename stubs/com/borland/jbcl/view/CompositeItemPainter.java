// Stand-in for the JBCL CompositeItemPainter: draws a Pair's first part with one painter and its second part beside it with another; other items go whole to both.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import com.objectspace.jgl.Pair;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CompositeItemPainter implements ItemPainter {
  private final ItemPainter first;
  private final ItemPainter second;

  public CompositeItemPainter(ItemPainter first, ItemPainter second) {
    this.first = first;
    this.second = second;
  }

  private static Object part(Object value, boolean first) {
    return value instanceof Pair ? (first ? ((Pair) value).first : ((Pair) value).second) : value;
  }

  public Dimension getPreferredSize(Object value, Graphics g, int state, ItemPaintSite site) {
    Dimension a = first.getPreferredSize(part(value, true), g, state, site);
    Dimension b = second.getPreferredSize(part(value, false), g, state, site);
    return new Dimension(a.width + b.width, Math.max(a.height, b.height));
  }

  /** Where the second part of value is drawn when the whole item fills r. */
  Rectangle secondBounds(Object value, Graphics g, Rectangle r, ItemPaintSite site) {
    int w = Math.min(r.width, first.getPreferredSize(part(value, true), g, 0, site).width);
    return new Rectangle(r.x + w, r.y, r.width - w, r.height);
  }

  public void paint(Object value, Graphics g, Rectangle r, int state, ItemPaintSite site) {
    Rectangle b = secondBounds(value, g, r, site);
    first.paint(part(value, true), g, new Rectangle(r.x, r.y, b.x - r.x, r.height), state, site);
    second.paint(part(value, false), g, b, state, site);
  }
}
