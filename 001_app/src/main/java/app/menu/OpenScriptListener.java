/*
 * Forwards each action event to onOpenScript on the ScriptMenuSource given at construction; the
 * target must not be null.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenScriptListener implements ActionListener {
	ScriptMenuSource target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onOpenScript(e);
	}
	
	OpenScriptListener(ScriptMenuSource target) {
	    this.target = target;
	}
}
