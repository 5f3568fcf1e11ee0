/*
 * Forwards selection changes in a graph view to the owning InspectorPanel's onMethodSelection
 * handler, keeping no state of its own.
 */
package app.inspector;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class SelectionListener extends GraphSelectionAdapter {

	InspectorPanel owner;

	public void selectionChanged(GraphSelectionEvent event) {
		owner.onMethodSelection(event);
	}

	SelectionListener(InspectorPanel owner) {
		this.owner = owner;
	}

}
