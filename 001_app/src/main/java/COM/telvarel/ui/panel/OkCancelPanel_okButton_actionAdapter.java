/*
 * Listener that passes each OK button action event to OkCancelPanel's handler, which saves the
 * edit through ok().
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

class OkCancelPanel_okButton_actionAdapter
	implements java.awt.event.ActionListener {
	OkCancelPanel adaptee;
	OkCancelPanel_okButton_actionAdapter(OkCancelPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
