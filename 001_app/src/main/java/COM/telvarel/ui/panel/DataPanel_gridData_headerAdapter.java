package COM.telvarel.ui.panel;

import com.borland.jbcl.view.HeaderEvent;

/**
 * Forwards header clicks of the data grid to the owning DataPanel.
 */
class DataPanel_gridData_headerAdapter extends com.borland.jbcl.view.HeaderAdapter {
	DataPanel adaptee;
	DataPanel_gridData_headerAdapter(DataPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void headerItemClicked(HeaderEvent e) {
		adaptee.gridData_headerItemClicked(e);
	}
}
