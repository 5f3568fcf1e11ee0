/*
 * Forwards selection changes in the object tree to InspectorPanel.onTreeSelection, which clears
 * earlier results and rebuilds the class list.
 */
package app.inspector;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class GraphSelectionHandler extends GraphSelectionAdapter {
	InspectorPanel owner;

	public void selectionChanged(GraphSelectionEvent e) {
		owner.onTreeSelection(e);
	}

	GraphSelectionHandler(InspectorPanel owner) {
		this.owner = owner;
	}
}
