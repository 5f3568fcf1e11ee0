/*
 * Listener that passes each OK button action event to OpenDatabasePanel's handler, which opens the
 * entered URL.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

class OpenDatabasePanel_okButton_actionAdapter
	implements java.awt.event.ActionListener {
	OpenDatabasePanel adaptee;
	OpenDatabasePanel_okButton_actionAdapter(OpenDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
