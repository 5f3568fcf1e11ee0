package COM.telvarel.ui.panel;

import java.awt.event.KeyEvent;

/**
 * Forwards Help button key presses to the owning NewDatabasePanel.
 */
class NewDatabasePanel_helpButton_keyAdapter extends java.awt.event.KeyAdapter {
	NewDatabasePanel adaptee;
	NewDatabasePanel_helpButton_keyAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.helpButton_keyPressed(e);
	}
}
