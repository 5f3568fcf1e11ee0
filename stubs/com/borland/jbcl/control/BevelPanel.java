// Stand-in for the JBCL BevelPanel: a panel framed by an outer and an inner bevel (0 flat, 1 raised, 2 lowered) and margins.
package com.borland.jbcl.control;

import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class BevelPanel extends JPanel {
  public static final int FLAT = 0;
  public static final int RAISED = 1;
  public static final int LOWERED = 2;

  private int bevelOuter = RAISED;
  private int bevelInner = RAISED;
  private Insets margins = new Insets(0, 0, 0, 0);

  public BevelPanel() {
    updateBorder();
  }

  public void setBevelOuter(int bevel) {
    bevelOuter = bevel;
    updateBorder();
  }

  public void setBevelInner(int bevel) {
    bevelInner = bevel;
    updateBorder();
  }

  public void setMargins(Insets margins) {
    this.margins = margins == null ? new Insets(0, 0, 0, 0) : margins;
    updateBorder();
  }

  private static Border bevel(int style) {
    if (style == RAISED)
      return BorderFactory.createBevelBorder(BevelBorder.RAISED);
    if (style == LOWERED)
      return BorderFactory.createBevelBorder(BevelBorder.LOWERED);
    return null;
  }

  private void updateBorder() {
    Border b = BorderFactory.createEmptyBorder(margins.top, margins.left, margins.bottom, margins.right);
    Border inner = bevel(bevelInner), outer = bevel(bevelOuter);
    if (inner != null)
      b = BorderFactory.createCompoundBorder(inner, b);
    if (outer != null)
      b = BorderFactory.createCompoundBorder(outer, b);
    setBorder(b);
  }
}
