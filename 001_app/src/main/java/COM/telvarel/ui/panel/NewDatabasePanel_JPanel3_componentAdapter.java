package COM.telvarel.ui.panel;

import java.awt.event.ComponentEvent;

/**
 * Forwards resize events of the button strip to the owning NewDatabasePanel.
 */
class NewDatabasePanel_JPanel3_componentAdapter extends java.awt.event.ComponentAdapter {
	NewDatabasePanel adaptee;
	NewDatabasePanel_JPanel3_componentAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void componentResized(ComponentEvent e) {
		adaptee.JPanel3_componentResized(e);
	}
}
