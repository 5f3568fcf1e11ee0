package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

/**
 * Forwards Inspect button clicks to the owning DataPanel.
 */
class DataPanel_buttonInspect_actionAdapter implements java.awt.event.ActionListener {
	DataPanel adaptee;
	DataPanel_buttonInspect_actionAdapter(DataPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonInspect_actionPerformed(e);
	}
}
