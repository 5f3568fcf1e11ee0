package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onRefreshDatabase; target must be non-null.
 */
class DatabaseRefreshListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onRefreshDatabase(e);
	}
	
	DatabaseRefreshListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
