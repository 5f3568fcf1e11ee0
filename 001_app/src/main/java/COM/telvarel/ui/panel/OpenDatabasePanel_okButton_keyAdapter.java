/*
 * Key listener on the OK button. Every key press goes to OpenDatabasePanel, which opens the
 * database only on Enter.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OpenDatabasePanel_okButton_keyAdapter
	extends KeyAdapter {
	OpenDatabasePanel adaptee;
	OpenDatabasePanel_okButton_keyAdapter(OpenDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.okButton_keyPressed(e);
	}
}
