// Stand-in for the JBCL ImageItemEditor: image cells are not edited in place; the edit keeps the value.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import java.awt.Component;
import java.awt.Rectangle;

public class ImageItemEditor implements ItemEditor {
  private Object value;

  public void startEdit(Object value, Rectangle r, ItemEditSite site) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  public Component getComponent() {
    return null;
  }

  public void endEdit(boolean posted) {
  }
}
