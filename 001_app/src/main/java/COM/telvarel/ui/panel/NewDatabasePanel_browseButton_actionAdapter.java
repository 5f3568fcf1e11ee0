/*
 * Keeps the NewDatabasePanel given at construction and passes each Browse click's ActionEvent
 * unchanged to its browseButton_actionPerformed method.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

/**
 * Forwards Browse button clicks to the owning NewDatabasePanel.
 */
class NewDatabasePanel_browseButton_actionAdapter implements java.awt.event.ActionListener {
	NewDatabasePanel adaptee;
	NewDatabasePanel_browseButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.browseButton_actionPerformed(e);
	}
}
