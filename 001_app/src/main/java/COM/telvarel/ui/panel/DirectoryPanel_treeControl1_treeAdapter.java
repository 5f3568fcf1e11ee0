/*
 * Forwards each node-expanded event from the directory tree control to
 * DirectoryPanel.treeControl1_nodeExpanded, with no other handling.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.view.TreeAdapter;
import com.borland.jbcl.view.TreeEvent;

class DirectoryPanel_treeControl1_treeAdapter extends TreeAdapter {
  DirectoryPanel adaptee;

  DirectoryPanel_treeControl1_treeAdapter(DirectoryPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void nodeExpanded(TreeEvent e) {
    adaptee.treeControl1_nodeExpanded(e);
  }
}
