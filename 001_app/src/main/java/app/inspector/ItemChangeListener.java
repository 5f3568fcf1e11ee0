/*
 * Forwards item state changes to the owning InspectorPanel's onClassChanged handler, keeping no
 * state of its own.
 */
package app.inspector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {

	InspectorPanel owner;
	public void itemStateChanged(ItemEvent e) {
		owner.onClassChanged(e);
	}

	ItemChangeListener(InspectorPanel owner) {
		this.owner = owner;
	}
}
