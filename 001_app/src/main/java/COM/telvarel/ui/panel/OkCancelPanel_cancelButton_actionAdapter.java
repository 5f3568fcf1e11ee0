/*
 * Listener that passes each Cancel button action event to OkCancelPanel's cancel handler, which
 * undoes the edit.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

class OkCancelPanel_cancelButton_actionAdapter
	implements java.awt.event.ActionListener {
	OkCancelPanel adaptee;
	OkCancelPanel_cancelButton_actionAdapter(OkCancelPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
