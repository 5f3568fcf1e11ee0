package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewTable; target must be non-null.
 */
class ObjectListener implements ActionListener {
	TableMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewTable(e);
	}
	
	ObjectListener(TableMenu3 target) {
	    this.target = target;
	}
}
