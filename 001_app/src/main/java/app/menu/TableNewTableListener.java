package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewTable; target must be non-null.
 */
class TableNewTableListener implements ActionListener {
	TableMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewTable(e);
	}
	
	TableNewTableListener(TableMenu3 target) {
	    this.target = target;
	}
}
