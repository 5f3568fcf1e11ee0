package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to target.onNewTrigger; target must be non-null.
 */
class TriggerMenuNewListener implements ActionListener {
	TriggerMenu3 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNewTrigger(e);
	}
	
	TriggerMenuNewListener(TriggerMenu3 target) {
	    this.target = target;
	}
}
