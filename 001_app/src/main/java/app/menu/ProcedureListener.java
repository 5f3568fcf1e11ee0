package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onShutdownDatabase; target must be non-null.
 */
class ProcedureListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onShutdownDatabase(e);
	}
	
	ProcedureListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
