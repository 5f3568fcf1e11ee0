/*
 * Keeps the NewDatabasePanel given at construction and passes each Help click's ActionEvent
 * unchanged to its helpButton_actionPerformed method.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

/**
 * Forwards Help button clicks to the owning NewDatabasePanel.
 */
class NewDatabasePanel_helpButton_actionAdapter implements java.awt.event.ActionListener {
	NewDatabasePanel adaptee;
	NewDatabasePanel_helpButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.helpButton_actionPerformed(e);
	}
}
