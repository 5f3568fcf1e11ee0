// Stand-in for the JBCL TextItemEditor: edits an item's text in a text field; Enter posts the edit.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import java.awt.Component;
import java.awt.Rectangle;
import javax.swing.JTextField;

public class TextItemEditor implements ItemEditor {
  final JTextField field = new JTextField();
  private ItemEditSite site;

  public TextItemEditor() {
    field.addActionListener(e -> {
      if (site != null)
        site.safeEndEdit(true);
    });
  }

  public void startEdit(Object value, Rectangle r, ItemEditSite site) {
    this.site = site;
    field.setText(value == null ? "" : value.toString());
    field.setBounds(r);
    field.selectAll();
  }

  public Object getValue() {
    return field.getText();
  }

  public Component getComponent() {
    return field;
  }

  public void endEdit(boolean posted) {
    site = null;
  }
}
