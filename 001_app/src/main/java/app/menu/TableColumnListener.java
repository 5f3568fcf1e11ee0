package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewColumnFromMenu; target must be non-null.
 */
class TableColumnListener implements ActionListener {
	TableMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewColumnFromMenu(e);
	}
	
	TableColumnListener(TableMenu3 target) {
	    this.target = target;
	}
}
