package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onConvertToSource; target must be non-null.
 */
class DatabaseConvertListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onConvertToSource(e);
	}
	
	DatabaseConvertListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
