/*
 * Forwards each action event to onRefresh on the ObjectActions given at construction; the target
 * must be non-null.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	ObjectActions target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onRefresh(e);
	}
	
	RefreshListener(ObjectActions target) {
	    this.target = target;
	}
}
