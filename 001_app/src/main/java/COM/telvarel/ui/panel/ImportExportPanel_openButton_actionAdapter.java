/*
 * Forwards each action event from an ImportExportPanel open button to that panel's
 * openButton_actionPerformed method.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportExportPanel_openButton_actionAdapter implements java.awt.event.ActionListener {
	ImportExportPanel adaptee;

	ImportExportPanel_openButton_actionAdapter(ImportExportPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.openButton_actionPerformed(e);
	}
}
