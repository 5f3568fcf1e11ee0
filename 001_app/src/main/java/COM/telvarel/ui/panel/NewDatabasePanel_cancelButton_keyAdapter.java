package COM.telvarel.ui.panel;

import java.awt.event.KeyEvent;

/**
 * Forwards Cancel button key presses to the owning NewDatabasePanel.
 */
class NewDatabasePanel_cancelButton_keyAdapter extends java.awt.event.KeyAdapter {
	NewDatabasePanel adaptee;
	NewDatabasePanel_cancelButton_keyAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.cancelButton_keyPressed(e);
	}
}
