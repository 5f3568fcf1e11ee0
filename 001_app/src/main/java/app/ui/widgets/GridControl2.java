package app.ui.widgets;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.view.ColumnView;

import java.awt.Color;

/**
 * This variant of the Borland gridcontrol
 * ignores requests to change its opacity.
 */
public class GridControl2 extends GridControl
{

  /**
   * Ignore changes to the opaqueness of the grid.
   */
  public void setOpaque(boolean opaque) {
  }


  /**
   * If the foreground or background color is missing or both are
   * the same, set it to black on white.
   */
  public void applyDefaultColors() {
    // Either color may be null. The check below treats null the same as matching colors.
    Color fg = getForeground();
    Color bg = getBackground();

    // if either of them is null, or if they are simply the same.
    if (fg == null || bg == null || fg.equals(bg)) {
      setForeground(Color.black);
      setBackground(Color.white);
    }

    // Each column view carries its own colors and gets the same check as the grid.
    ColumnView[] views = getColumnViews();
    if (views != null) {
      for (int i = 0 ; i < views.length; i++) {
        ColumnView view = views[i];
        fg = view.getForeground();
        bg = view.getBackground();
        if (fg == null || bg == null || fg.equals(bg)) {
          view.setForeground(Color.black);
          view.setBackground(Color.white);
        }
      }
    }
  }


}
