// Part of the JBCL control stand-ins: shows one item through an ItemPainter in a JTree, JTable or JList, and hosts in-place item editors.
package com.borland.jbcl.control;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;

class ItemCell extends JComponent implements ItemPaintSite, ItemEditSite {
  private final Graphics measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
  private Component site;
  private ItemPainter painter;
  private Object item;
  private int state;
  private final boolean paintsNull;
  ItemCellEditor editing;

  /** paintsNull: also hand null items to the painter (grid cells); trees leave the rows of null placeholder items empty. */
  ItemCell(boolean paintsNull) {
    this.paintsNull = paintsNull;
    setLayout(null);
  }

  /** Readies the cell to draw item for host; null colours take the host's. */
  ItemCell prepare(Component host, Object item, boolean selected, boolean focused, ItemPainter painter, Color fg, Color bg) {
    site = host;
    this.item = item;
    this.painter = painter;
    state = (host.isEnabled() ? 0 : ItemPainter.DISABLED) | (selected ? ItemPainter.SELECTED : 0)
        | (focused ? ItemPainter.FOCUSED : 0) | (selected && !host.hasFocus() ? ItemPainter.INACTIVE : 0);
    setFont(host.getFont());
    setForeground(fg != null ? fg : host.getForeground());
    setBackground(bg != null ? bg : host.getBackground());
    return this;
  }

  public Component getSiteComponent() {
    return site;
  }

  public void safeEndEdit(boolean post) {
    if (editing != null) {
      if (post)
        editing.stopCellEditing();
      else
        editing.cancelCellEditing();
    }
  }

  public Dimension getPreferredSize() {
    Dimension d = new Dimension();
    if (item != null || paintsNull) {
      measure.setFont(getFont());
      d = painter.getPreferredSize(item, measure, state, this);
    }
    for (int i = 0; i < getComponentCount(); i++) {
      Rectangle b = getComponent(i).getBounds();
      d = new Dimension(Math.max(d.width, b.x + b.width), Math.max(d.height, b.y + b.height));
    }
    return d;
  }

  protected void paintComponent(Graphics g) {
    if (isOpaque()) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (item != null || paintsNull)
      painter.paint(item, g, new Rectangle(0, 0, getWidth(), getHeight()), state, this);
  }
}
