/*
 * Passes each key press on the OK button to okButton_keyPressed, where Enter confirms the
 * selection.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DirectoryPanel_okButton_keyAdapter extends KeyAdapter {
	DirectoryPanel adaptee;

	DirectoryPanel_okButton_keyAdapter(DirectoryPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.okButton_keyPressed(e);
	}
}
