/*
 * Listener that passes each Help button action event to OkCancelPanel's help handler, which asks
 * the edit panel for help.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

class OkCancelPanel_helpButton_actionAdapter
	implements java.awt.event.ActionListener {
	OkCancelPanel adaptee;
	OkCancelPanel_helpButton_actionAdapter(OkCancelPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.helpButton_actionPerformed(e);
	}
}
