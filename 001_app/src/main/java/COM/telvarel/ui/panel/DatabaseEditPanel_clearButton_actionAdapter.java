/*
 * Passes each clear-button action event unchanged to clearButton_actionPerformed on the
 * DatabaseEditPanel given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabaseEditPanel_clearButton_actionAdapter implements ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_clearButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.clearButton_actionPerformed(e);
	}
}
