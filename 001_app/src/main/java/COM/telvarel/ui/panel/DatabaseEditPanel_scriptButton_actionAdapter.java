/*
 * Passes each script-button action event unchanged to scriptButton_actionPerformed on the
 * DatabaseEditPanel given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabaseEditPanel_scriptButton_actionAdapter implements ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_scriptButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.scriptButton_actionPerformed(e);
	}
}
