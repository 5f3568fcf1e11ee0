package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

/**
 * Forwards OK button clicks to the owning NewDatabasePanel.
 */
class NewDatabasePanel_okButton_actionAdapter implements java.awt.event.ActionListener {
	NewDatabasePanel adaptee;
	NewDatabasePanel_okButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
