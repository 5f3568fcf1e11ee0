package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onDeleteTrigger; target must be non-null.
 */
class TriggerMenuDeleteListener implements ActionListener {
	TriggerMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onDeleteTrigger(e);
	}
	
	TriggerMenuDeleteListener(TriggerMenu3 target) {
	    this.target = target;
	}
}
