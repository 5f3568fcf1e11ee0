/*
 * Listener that passes each Cancel button action event to OpenDatabasePanel's handler, which
 * closes the dialog without opening anything.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

class OpenDatabasePanel_cancelButton_actionAdapter
	implements java.awt.event.ActionListener {
	OpenDatabasePanel adaptee;
	OpenDatabasePanel_cancelButton_actionAdapter(OpenDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
