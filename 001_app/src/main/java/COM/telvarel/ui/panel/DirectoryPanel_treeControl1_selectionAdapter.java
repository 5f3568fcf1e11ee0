/*
 * Relays each selection change in the directory tree control's graph selection to
 * DirectoryPanel.treeControl1_selectionChanged, passing the event through unchanged.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class DirectoryPanel_treeControl1_selectionAdapter extends GraphSelectionAdapter {
  DirectoryPanel adaptee;

  DirectoryPanel_treeControl1_selectionAdapter(DirectoryPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(GraphSelectionEvent e) {
    adaptee.treeControl1_selectionChanged(e);
  }
}
