// Stand-in for the JBCL ExpandingTextItemEditor: a text item editor whose field widens as the text grows.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import java.awt.Rectangle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ExpandingTextItemEditor extends TextItemEditor {
  private int minWidth;

  public ExpandingTextItemEditor() {
    field.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        fit();
      }

      public void removeUpdate(DocumentEvent e) {
        fit();
      }

      public void changedUpdate(DocumentEvent e) {
      }
    });
  }

  private void fit() {
    field.setSize(Math.max(minWidth, field.getPreferredSize().width), field.getHeight());
  }

  public void startEdit(Object value, Rectangle r, ItemEditSite site) {
    minWidth = r.width;
    super.startEdit(value, r, site);
  }
}
