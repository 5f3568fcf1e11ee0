package app.ui.widgets;

import com.borland.jbcl.control.TreeControl;

/**
 * A tree control that ignores requests to change its opacity.
 */
public class GraphTreeView extends TreeControl {

  /** 
   * Ignore changes to the opaqueness of the tree.
   */
  public void setOpaque(boolean opaque) {
  }
  
}
