/*
 * Passes each OK-button action event to okButton_actionPerformed, which stores the chosen
 * directory and closes the dialog.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectoryPanel_okButton_actionAdapter implements ActionListener {
	DirectoryPanel adaptee;

	DirectoryPanel_okButton_actionAdapter(DirectoryPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
