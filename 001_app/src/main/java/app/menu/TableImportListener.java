package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onImportColumns; target must be non-null.
 */
class TableImportListener implements ActionListener {
	TableMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onImportColumns(e);
	}
	
	TableImportListener(TableMenu3 target) {
	    this.target = target;
	}
}
