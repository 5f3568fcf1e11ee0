/*
 * Passes each key press in the directory tree to treeControl1_keyPressed, where Enter confirms the
 * selected directory.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DirectoryPanel_treeControl1_keyAdapter extends KeyAdapter {
	DirectoryPanel adaptee;

	DirectoryPanel_treeControl1_keyAdapter(DirectoryPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.treeControl1_keyPressed(e);
	}
}
