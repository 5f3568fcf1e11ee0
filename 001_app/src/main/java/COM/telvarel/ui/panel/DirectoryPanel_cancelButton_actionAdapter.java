/*
 * Passes each Cancel-button action event to cancelButton_actionPerformed, which closes the dialog
 * without setting a directory.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectoryPanel_cancelButton_actionAdapter implements ActionListener {
	DirectoryPanel adaptee;

	DirectoryPanel_cancelButton_actionAdapter(DirectoryPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
