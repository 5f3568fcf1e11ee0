/*
 * Leaf node that shows a string in double quotes, so abc becomes "abc", instead of expanding its
 * fields.
 */
package app.inspector;

import java.util.Vector;

public class StringNode extends ObjectNode implements Node {

	public String getValueText() {

		String s = "";
		s += "\"";
		s += (String) value;
		s += "\"";
		return s;
	}

	public Vector getChildren() {
		return new Vector();
	}

	public StringNode(Object object) {
		value = object;
	}
}
