package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

/**
 * Forwards the Inspect popup item to the owning DataPanel.
 */
class DataPanel_menuInspect_actionAdapter implements java.awt.event.ActionListener {
	DataPanel adaptee;
	DataPanel_menuInspect_actionAdapter(DataPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuInspect_actionPerformed(e);
	}
}
