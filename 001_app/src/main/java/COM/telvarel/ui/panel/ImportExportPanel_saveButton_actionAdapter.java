/*
 * Forwards each action event from an ImportExportPanel save button to that panel's
 * saveButton_actionPerformed method.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportExportPanel_saveButton_actionAdapter implements java.awt.event.ActionListener {
	ImportExportPanel adaptee;

	ImportExportPanel_saveButton_actionAdapter(ImportExportPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.saveButton_actionPerformed(e);
	}
}
