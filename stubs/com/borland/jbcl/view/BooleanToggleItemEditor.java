// Stand-in for the JBCL BooleanToggleItemEditor: editing a Boolean item flips it at once.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import java.awt.Component;
import java.awt.Rectangle;

public class BooleanToggleItemEditor implements ItemEditor {
  private Boolean value;

  public void startEdit(Object value, Rectangle r, ItemEditSite site) {
    this.value = Boolean.valueOf(!Boolean.TRUE.equals(value));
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
