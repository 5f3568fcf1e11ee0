/*
 * Forwards tree node expansion events to InspectorPanel2.onTreeEvent on the owner it was built
 * with. Only expansion is forwarded.
 */
package app.inspector;

import com.borland.jbcl.view.TreeAdapter;
import com.borland.jbcl.view.TreeEvent;

class TreeExpansionHandler extends TreeAdapter {
	InspectorPanel2 owner;

	public void nodeExpanded(TreeEvent e) {
		owner.onTreeEvent(e);
	}

	TreeExpansionHandler(InspectorPanel2 owner) {
		this.owner = owner;
	}
}
