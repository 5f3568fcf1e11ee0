/*
 * Passes each action event to onRunScript on the ScriptMenuSource set by its constructor; a null
 * target throws on click.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunScriptListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onRunScript(e);
	}
	
	RunScriptListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
