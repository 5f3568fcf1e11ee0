/*
 * Passes every action event to KeyMenu.onNew on the target given to its constructor.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewKeyListener implements ActionListener {
	KeyMenu target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onNew(e);
	}
	
	NewKeyListener(KeyMenu target) {
	    this.target = target;
	}
}
