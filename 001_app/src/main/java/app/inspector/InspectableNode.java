/*
 * Shows an object through its own Inspectable interface instead of reflection: the object supplies
 * the value text and a list of child objects, which are turned into nodes through NodeFactory.
 */
package app.inspector;

import COM.telvarel.types.Inspectable;

import java.util.Enumeration;
import java.util.Vector;

public class InspectableNode extends ObjectNode implements Node {

	public Inspectable getInspectable() {
		return (Inspectable) value;
	}

	public String getValueText() {
		return getInspectable().getInspectableString();
	}

	public Vector getChildren() {

		Vector v = new Vector();

		Vector inspectableChildren = getInspectable().getInspectableChildren();

		for (Enumeration e = inspectableChildren.elements(); e.hasMoreElements(); ) {
			Object o = e.nextElement();
			Node node = NodeFactory.createNode(o);
			// Blanking name and separator makes each child display as its value text alone.
			node.setName("");
			node.setSeparator("");
			v.addElement(node);
		}
		return v;
	}
	public InspectableNode(Object object) {
		value = object;
	}
}
