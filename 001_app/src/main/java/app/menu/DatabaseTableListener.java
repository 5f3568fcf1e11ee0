package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewTable; target must be non-null.
 */
class DatabaseTableListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewTable(e);
	}
	
	DatabaseTableListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
