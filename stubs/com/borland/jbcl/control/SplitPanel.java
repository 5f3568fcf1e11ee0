// Stand-in for the JBCL SplitPanel: a panel of named panes (PaneLayout) whose dividers the user drags.
package com.borland.jbcl.control;

import com.borland.jbcl.layout.PaneLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

public class SplitPanel extends JPanel {
  private final PaneLayout paneLayout = new PaneLayout();
  private Object dragging;

  public SplitPanel() {
    super(null);
    setLayout(paneLayout);
    MouseAdapter dividers = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        dragging = paneLayout.dividerAt(e.getPoint());
      }

      public void mouseReleased(MouseEvent e) {
        dragging = null;
      }

      public void mouseDragged(MouseEvent e) {
        if (dragging != null) {
          paneLayout.dragDivider(dragging, e.getPoint());
          revalidate();
          repaint();
        }
      }

      public void mouseMoved(MouseEvent e) {
        Object d = paneLayout.dividerAt(e.getPoint());
        setCursor(d == null ? Cursor.getDefaultCursor()
                  : Cursor.getPredefinedCursor(paneLayout.isVertical(d) ? Cursor.E_RESIZE_CURSOR : Cursor.N_RESIZE_CURSOR));
      }
    };
    addMouseListener(dividers);
    addMouseMotionListener(dividers);
  }

  /** Width of the dividers between panes. */
  public void setGap(int gap) {
    paneLayout.setGap(gap);
    revalidate();
  }
}
