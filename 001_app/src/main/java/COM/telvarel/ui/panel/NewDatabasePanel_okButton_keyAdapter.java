package COM.telvarel.ui.panel;

import java.awt.event.KeyEvent;

/**
 * Forwards OK button key presses to the owning NewDatabasePanel.
 */
class NewDatabasePanel_okButton_keyAdapter extends java.awt.event.KeyAdapter {
	NewDatabasePanel adaptee;
	NewDatabasePanel_okButton_keyAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.okButton_keyPressed(e);
	}
}
