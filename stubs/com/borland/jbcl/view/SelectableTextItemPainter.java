// Stand-in for the JBCL SelectableTextItemPainter: draws an item's text, with selection colours when selected.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import javax.swing.UIManager;

public class SelectableTextItemPainter implements ItemPainter {
  private Color selectedBackground = UIManager.getColor("textHighlight");
  private Color selectedForeground = UIManager.getColor("textHighlightText");
  private Color inactiveSelectedBackground = UIManager.getColor("control");
  private Color inactiveSelectedForeground = UIManager.getColor("controlText");

  public SelectableTextItemPainter() {
  }

  public void setSelectedBackground(Color c) {
    selectedBackground = c;
  }

  public void setSelectedForeground(Color c) {
    selectedForeground = c;
  }

  public void setInactiveSelectedBackground(Color c) {
    inactiveSelectedBackground = c;
  }

  public void setInactiveSelectedForeground(Color c) {
    inactiveSelectedForeground = c;
  }

  static Font font(Graphics g, ItemPaintSite site) {
    return site != null && site.getFont() != null ? site.getFont() : g.getFont();
  }

  public Dimension getPreferredSize(Object value, Graphics g, int state, ItemPaintSite site) {
    Font f = font(g, site);
    FontMetrics fm = g != null ? g.getFontMetrics(f) : site.getSiteComponent().getFontMetrics(f);
    return new Dimension(fm.stringWidth(value == null ? "" : value.toString()) + 4, fm.getHeight() + 2);
  }

  public void paint(Object value, Graphics g, Rectangle r, int state, ItemPaintSite site) {
    boolean inactive = (state & INACTIVE) != 0;
    Color fg = site != null ? site.getForeground() : g.getColor();
    if ((state & SELECTED) != 0) {
      g.setColor(inactive ? inactiveSelectedBackground : selectedBackground);
      g.fillRect(r.x, r.y, r.width, r.height);
      fg = inactive ? inactiveSelectedForeground : selectedForeground;
    }
    if ((state & DISABLED) != 0)
      fg = Color.gray;
    g.setColor(fg);
    g.setFont(font(g, site));
    FontMetrics fm = g.getFontMetrics();
    g.drawString(value == null ? "" : value.toString(), r.x + 2, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
  }
}
