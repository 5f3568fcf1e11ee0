/*
 * Forwards every action event to onShowProperties on the ObjectActions target given to its
 * constructor, which must not be null.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPropertiesListener implements ActionListener {
	ObjectActions target;
	
	public void actionPerformed(ActionEvent e) {
	    target.onShowProperties(e);
	}
	
	ShowPropertiesListener(ObjectActions target) {
	    this.target = target;
	}
}
