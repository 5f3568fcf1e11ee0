// Stand-in for the JBCL HeaderView: a grid's row header (row numbers), or the source of the clicks on its column captions; clicks reach HeaderListeners.
package com.borland.jbcl.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class HeaderView extends JComponent {
  private final JTable table;
  private final int orientation;
  private final Vector listeners = new Vector();
  private int width = 40;

  /** orientation: SwingConstants.HORIZONTAL hears clicks on the table's own column header; VERTICAL (1) draws the row numbers. */
  public HeaderView(JTable table, int orientation) {
    this.table = table;
    this.orientation = orientation;
    Component clicked = orientation == SwingConstants.HORIZONTAL ? table.getTableHeader() : this;
    clicked.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        boolean rows = HeaderView.this.orientation == SwingConstants.VERTICAL;
        int i = rows ? HeaderView.this.table.rowAtPoint(new Point(0, e.getY())) : HeaderView.this.table.columnAtPoint(e.getPoint());
        if (i >= 0)
          fire(rows ? HeaderView.this.table.convertRowIndexToModel(i) : HeaderView.this.table.convertColumnIndexToModel(i));
      }
    });
  }

  public int getOrientation() {
    return orientation;
  }

  public void setHeaderWidth(int width) {
    this.width = width;
    revalidate();
  }

  public void addHeaderListener(HeaderListener l) {
    listeners.addElement(l);
  }

  public void removeHeaderListener(HeaderListener l) {
    listeners.removeElement(l);
  }

  private void fire(int index) {
    HeaderEvent e = new HeaderEvent(this, index);
    Object[] copy = listeners.toArray();
    for (int i = 0; i < copy.length; i++)
      ((HeaderListener) copy[i]).headerItemClicked(e);
  }

  public Dimension getPreferredSize() {
    return new Dimension(width, table.getPreferredSize().height);
  }

  protected void paintComponent(Graphics g) {
    Rectangle clip = g.getClipBounds();
    g.setColor(SystemColor.control);
    g.fillRect(clip.x, clip.y, clip.width, clip.height);
    FontMetrics fm = g.getFontMetrics(table.getFont());
    g.setFont(table.getFont());
    for (int r = Math.max(0, table.rowAtPoint(new Point(0, clip.y))); r < table.getRowCount(); r++) {
      Rectangle c = table.getCellRect(r, 0, true);
      if (c.y > clip.y + clip.height)
        break;
      g.setColor(SystemColor.controlShadow);
      g.drawLine(0, c.y + c.height - 1, getWidth(), c.y + c.height - 1);
      g.drawLine(getWidth() - 1, c.y, getWidth() - 1, c.y + c.height);
      g.setColor(SystemColor.controlText);
      String s = String.valueOf(r + 1);
      g.drawString(s, (getWidth() - fm.stringWidth(s)) / 2, c.y + (c.height - fm.getHeight()) / 2 + fm.getAscent());
    }
  }
}
