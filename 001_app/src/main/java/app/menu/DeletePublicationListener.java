/*
 * Forwards each action event to onDeletePublication on the PublicationMenu2 given at construction;
 * a null target makes every click throw NullPointerException.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeletePublicationListener implements ActionListener {
	PublicationMenu2 target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onDeletePublication(e);
	}
	
	DeletePublicationListener(PublicationMenu2 target) {
	    this.target = target;
	}
}
