/*
 * Leaf node for boxed primitives and dates: an Integer 5 gets the value text "java.lang.Integer =
 * 5" and no children.
 */
package app.inspector;

import java.util.Vector;

public class ValueNode extends ObjectNode implements Node {

	public String getValueText() {
		String typeName = super.getValueText();
		return typeName + " = " + value.toString();
	}

	public Vector getChildren() {
		return new Vector();
	}

	public ValueNode(Object object) {
		value = object;
	}
}
