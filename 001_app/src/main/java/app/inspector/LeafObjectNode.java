/*
 * Object node that keeps its field children but reports no methods and no type.
 */
package app.inspector;

import java.util.Vector;

public class LeafObjectNode extends ObjectNode implements Node {

	public Vector getMethods(Class type) {
		return new Vector();
	}

	public Class getType() {
		return null;
	}

}
