/*
 * Passes each action event it receives to onNewIndex on the IndexMenu it holds.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewIndexForwarder implements ActionListener {

	public void actionPerformed(ActionEvent actionevent) {
		owner.onNewIndex(actionevent);
	}

	IndexMenu owner;

	NewIndexForwarder(final IndexMenu argOwner) {
		super();
		owner = argOwner;
	}
}
