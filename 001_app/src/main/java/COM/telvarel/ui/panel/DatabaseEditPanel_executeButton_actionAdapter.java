/*
 * Passes each execute-button action event unchanged to executeButton_actionPerformed on the
 * DatabaseEditPanel given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabaseEditPanel_executeButton_actionAdapter implements ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_executeButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.executeButton_actionPerformed(e);
	}
}
