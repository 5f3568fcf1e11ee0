/*
 * Keeps the NewDatabasePanel given at construction and passes each Cancel click's ActionEvent
 * unchanged to its cancelButton_actionPerformed method.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

/**
 * Forwards Cancel button clicks to the owning NewDatabasePanel.
 */
class NewDatabasePanel_cancelButton_actionAdapter implements java.awt.event.ActionListener {
	NewDatabasePanel adaptee;
	NewDatabasePanel_cancelButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
