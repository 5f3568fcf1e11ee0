package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onCloseDatabase; target must be non-null.
 */
class DatabaseCloseListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onCloseDatabase(e);
	}
	
	DatabaseCloseListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
