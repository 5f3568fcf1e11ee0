/*
 * Passes each forward-button action event unchanged to forwardButton_actionPerformed on the
 * DatabaseEditPanel given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabaseEditPanel_forwardButton_actionAdapter implements ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_forwardButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.forwardButton_actionPerformed(e);
	}
}
