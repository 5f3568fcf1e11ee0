// Stand-in for the JBCL ListControl: a JList of strings whose first item starts selected; mouse and key listeners get the list's events.
package com.borland.jbcl.control;

import com.borland.jbcl.model.WritableVectorSelection;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ListControl extends JScrollPane {
  private final DefaultListModel items = new DefaultListModel();
  private final JList list = new JList(items);

  public ListControl() {
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    new Relay(list, this, true);
    setViewportView(list);
  }

  /** Replaces the items (none for null). */
  public void setItems(String[] strings) {
    items.clear();
    for (int i = 0; strings != null && i < strings.length; i++)
      items.addElement(strings[i]);
    if (!items.isEmpty())
      list.setSelectedIndex(0);
  }

  public Object get(int index) {
    return items.get(index);
  }

  public WritableVectorSelection getSelection() {
    return new WritableVectorSelection() {
      public int[] getAll() {
        return list.getSelectedIndices();
      }

      public int getCount() {
        return list.getSelectedIndices().length;
      }
    };
  }

  /** The list edits no items in place, so there is nothing to switch. */
  public void setEditInPlace(boolean b) {
  }

  /** The list edits no items in place, so it is always read-only. */
  public void setReadOnly(boolean b) {
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    list.setEnabled(b);
  }
}
