/*
 * Forwards action events, here from the inspector's execute button, to onExecute on the
 * InspectorPanel it was built with.
 */
package app.inspector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExecuteActionHandler implements ActionListener {
	InspectorPanel owner;

	public void actionPerformed(ActionEvent e) {
		owner.onExecute(e);
	}

	ExecuteActionHandler(InspectorPanel owner) {
		this.owner = owner;
	}
}
