/*
 * Forwards each action event to onSaveScript on its ScriptMenuSource target, which the constructor
 * sets and which must be non-null.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveScriptListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onSaveScript(e);
	}
	
	SaveScriptListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
