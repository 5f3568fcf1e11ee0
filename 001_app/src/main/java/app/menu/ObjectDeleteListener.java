package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onDeleteTable; target must be non-null.
 */
class ObjectDeleteListener implements ActionListener {
	TableMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onDeleteTable(e);
	}
	
	ObjectDeleteListener(TableMenu3 target) {
	    this.target = target;
	}
}
