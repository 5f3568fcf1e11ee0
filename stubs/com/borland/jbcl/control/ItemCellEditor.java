// Part of the JBCL control stand-ins: runs an ItemEditor as the Swing cell editor of a JTree or JTable.
package com.borland.jbcl.control;

import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import javax.swing.AbstractCellEditor;
import javax.swing.SwingUtilities;

class ItemCellEditor extends AbstractCellEditor {
  /** Shows the item being edited, with the editor's component over it. */
  final ItemCell cell;
  private final int clicks;
  private ItemEditor active;
  Object original;
  private Object value;

  /** clicks: the click count that starts an edit (0: mouse clicks start none). */
  ItemCellEditor(boolean paintsNull, int clicks) {
    cell = new ItemCell(paintsNull);
    this.clicks = clicks;
  }

  public boolean isCellEditable(EventObject e) {
    if (e instanceof MouseEvent)
      return clicks > 0 && ((MouseEvent) e).getClickCount() >= clicks;
    return !(e instanceof KeyEvent);
  }

  Component start(Component host, Object item, ItemEditor editor, ItemPainter painter, Rectangle bounds) {
    active = editor;
    original = value = item;
    cell.removeAll();
    cell.prepare(host, item, true, true, painter, null, null);
    cell.editing = this;
    editor.startEdit(item, new Rectangle(0, 0, bounds.width, bounds.height), cell);
    Component c = editor.getComponent();
    if (c == null)
      SwingUtilities.invokeLater(this::stopCellEditing);
    else {
      cell.add(c);
      SwingUtilities.invokeLater(c::requestFocusInWindow);
    }
    return cell;
  }

  public Object getCellEditorValue() {
    return value;
  }

  public boolean stopCellEditing() {
    if (active != null) {
      value = active.getValue();
      finish(true);
      fireEditingStopped();
    }
    return true;
  }

  public void cancelCellEditing() {
    if (active != null) {
      finish(false);
      fireEditingCanceled();
    }
  }

  private void finish(boolean posted) {
    ItemEditor e = active;
    active = null;
    cell.editing = null;
    e.endEdit(posted);
  }
}
