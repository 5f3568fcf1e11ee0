/*
 * Passes each key press on the Cancel button to cancelButton_keyPressed, where Enter closes the
 * dialog.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DirectoryPanel_cancelButton_keyAdapter extends KeyAdapter {
	DirectoryPanel adaptee;

	DirectoryPanel_cancelButton_keyAdapter(DirectoryPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.cancelButton_keyPressed(e);
	}
}
