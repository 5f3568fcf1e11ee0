/*
 * Builds an InspectorPanel over an ObjectInspectTest instance and expands its object tree by
 * sending tree-expand events. It checks that each field kind fills in its own children: array
 * elements with their display text, list items as StringNode, map entries as MapEntryNode, and a
 * private field as PrivateNode. A second test gives ArrayNodes a two-row array whose second row is
 * null.
 */
package app.inspector;

import static org.junit.jupiter.api.Assertions.*;

import COM.telvarel.ui.ObjectInspectTest;
import c8e.e.LocaleManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.view.TreeEvent;
import org.junit.jupiter.api.Test;

class InspectorTreeTest {

	/** Expands loc as the tree does and returns the child nodes the panel put under it. */
	private static Node[] expand(InspectorPanel2 panel, GraphLocation loc) {
		// The panel adds the children while it handles this event, so they are read only after it
		// returns.
		panel.onTreeExpand(new TreeEvent(panel.tree, loc));
		GraphLocation[] children = loc.getChildren();
		Node[] nodes = new Node[children.length];
		for (int i = 0; i < children.length; i++)
			nodes[i] = (Node) panel.model.get(children[i]);
		return nodes;
	}

	private static GraphLocation child(InspectorPanel2 panel, GraphLocation loc, String name) {
		GraphLocation[] children = loc.getChildren();
		for (int i = 0; i < children.length; i++)
			if (name.equals(((BaseNode) panel.model.get(children[i])).getName3()))
				return children[i];
		// fail throws, and its generic return type lets it stand as this method's result.
		return fail("no field node " + name);
	}

	@Test
	void sampleObjectFieldsExpandIntoTheirElements() {
		LocaleManager.init();
		// The launcher's methods view: the object tree is the panel's first InspectorPanel2.
		InspectorPanel2 panel = new InspectorPanel(new ObjectInspectTest()).objectPanel;
		GraphLocation root = panel.model.getRoot();
		// The root is expanded first, so the field nodes that child() looks up exist.
		expand(panel, root);

		Node[] numbers = expand(panel, child(panel, root, "numbers"));
		assertEquals(3, numbers.length);
		// The third element, at index 2, shows its index and its value 3.
		assertEquals("[2] = 3", numbers[2].getDisplayText());
		Node[] list = expand(panel, child(panel, root, "list"));
		assertEquals(2, list.length);
		assertTrue(list[0] instanceof StringNode);
		Node[] table = expand(panel, child(panel, root, "table"));
		assertEquals(1, table.length);
		assertTrue(table[0] instanceof MapEntryNode);
		assertTrue(child(panel, root, "secret") != null);
		assertTrue(panel.model.get(child(panel, root, "secret")) instanceof PrivateNode);
	}

	@Test
	void anInnerArrayNotYetAllocatedIsShownAsANullElement() {
		LocaleManager.init();
		// The first row, {7}, is shown by its type. The second row is null and must show as "[1] =
		// null".
		java.util.Vector children = new ArrayNodes(new int[][] { { 7 }, null }).getChildren();
		assertEquals("[0] = int [ ]", ((Node) children.elementAt(0)).getDisplayText());
		assertTrue(((Node) children.elementAt(1)).getDisplayText().startsWith("[1] = null"),
			((Node) children.elementAt(1)).getDisplayText());
	}
}
