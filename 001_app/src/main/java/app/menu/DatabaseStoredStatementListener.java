package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewStoredStatement; target must be non-null.
 */
class DatabaseStoredStatementListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewStoredStatement(e);
	}
	
	DatabaseStoredStatementListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
