/*
 * Forwards each mouse press on the directory tree control to
 * DirectoryPanel.treeControl1_mousePressed, keeping no state of its own.
 */
package COM.telvarel.ui.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DirectoryPanel_treeControl1_mouseAdapter extends MouseAdapter {
  DirectoryPanel adaptee;

  DirectoryPanel_treeControl1_mouseAdapter(DirectoryPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.treeControl1_mousePressed(e);
  }
}
