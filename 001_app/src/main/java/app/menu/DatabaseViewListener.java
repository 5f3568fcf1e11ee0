package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewView; target must be non-null.
 */
class DatabaseViewListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewView(e);
	}
	
	DatabaseViewListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
