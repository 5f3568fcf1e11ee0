/*
 * Key listener on the Cancel button. Every key press goes to OpenDatabasePanel, which closes the
 * dialog only on Enter.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OpenDatabasePanel_cancelButton_keyAdapter
	extends KeyAdapter {
	OpenDatabasePanel adaptee;
	OpenDatabasePanel_cancelButton_keyAdapter(OpenDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.cancelButton_keyPressed(e);
	}
}
