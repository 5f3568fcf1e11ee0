package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onExportColumns; target must be non-null.
 */
class TableExportListener implements ActionListener {
	TableMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onExportColumns(e);
	}
	
	TableExportListener(TableMenu3 target) {
	    this.target = target;
	}
}
