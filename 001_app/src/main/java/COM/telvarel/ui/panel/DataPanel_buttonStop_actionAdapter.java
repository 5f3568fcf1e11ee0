package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

/**
 * Forwards Stop button clicks to the owning DataPanel.
 */
class DataPanel_buttonStop_actionAdapter implements java.awt.event.ActionListener {
	DataPanel adaptee;
	DataPanel_buttonStop_actionAdapter(DataPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonStop_actionPerformed(e);
	}
}
