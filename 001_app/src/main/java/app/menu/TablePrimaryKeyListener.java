package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewPrimaryKey; target must be non-null.
 */
class TablePrimaryKeyListener implements ActionListener {
	TableMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewPrimaryKey(e);
	}
	
	TablePrimaryKeyListener(TableMenu3 target) {
	    this.target = target;
	}
}
