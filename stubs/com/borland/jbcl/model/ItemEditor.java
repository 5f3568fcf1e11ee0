// Stand-in for the JBCL ItemEditor: edits one item in place.
package com.borland.jbcl.model;

import java.awt.Component;
import java.awt.Rectangle;

public interface ItemEditor {
  void startEdit(Object value, Rectangle bounds, ItemEditSite site);

  /** The edited value. */
  Object getValue();

  /** The component the user edits in, placed at the bounds given to startEdit; null when startEdit already finished the edit. */
  Component getComponent();

  void endEdit(boolean posted);
}
