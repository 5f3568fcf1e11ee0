package COM.telvarel.ui.panel;

import java.awt.event.MouseEvent;

/**
 * Forwards mouse releases on the data grid to the owning DataPanel, which shows its popup.
 */
class DataPanel_gridData_mouseAdapter extends java.awt.event.MouseAdapter {
	DataPanel adaptee;
	DataPanel_gridData_mouseAdapter(DataPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseReleased(MouseEvent e) {
		adaptee.gridData_mouseReleased(e);
	}
}
