package COM.telvarel.ui.panel;

import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;

/**
 * Forwards selection changes of the data grid to the owning DataPanel, which enables Inspect.
 */
class DataPanel_gridData_selectionAdapter implements MatrixSelectionListener {
	DataPanel adaptee;
	DataPanel_gridData_selectionAdapter(DataPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void selectionChanged(MatrixSelectionEvent e) {
		adaptee.gridData_selectionChanged(e);
	}
	public void selectionItemChanged(MatrixSelectionEvent e) {
		adaptee.gridData_selectionItemChanged(e);
	}
	public void selectionRangeChanged(MatrixSelectionEvent e) {
		adaptee.gridData_selectionRangeChanged(e);
	}
}
