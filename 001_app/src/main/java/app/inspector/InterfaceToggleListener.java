/*
 * Forwards checkbox item changes to InspectorPanel.onInterfaceToggle, which switches the combo
 * between superclasses and interfaces.
 */
package app.inspector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class InterfaceToggleListener implements ItemListener {
	InspectorPanel owner;

	public void itemStateChanged(ItemEvent e) {
		owner.onInterfaceToggle(e);
	}

	InterfaceToggleListener(InspectorPanel owner) {
		this.owner = owner;
	}
}
