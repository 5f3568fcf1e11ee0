/*
 * Shows a Vector's elements as children built through NodeFactory and named by their position.
 */
package app.inspector;

import java.util.Enumeration;
import java.util.Vector;

public class VectorNode extends ObjectNode implements Node {

	public Vector getChildren() {

		String elementName;
		Node elementNode;

		// Rebuilt on every call, so each expansion shows the vector's current contents.
		children = new Vector();
		Vector vector = (Vector) value;

		// Starts at -1 and is raised before use, so the first element is named "[0]" and a null
		// first element displays as "[0] = null".
		int index = -1;
		for (Enumeration e = vector.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			index++;

			elementNode = NodeFactory.createNode(o);
			elementName = "[" + index + "]";
			elementNode.setName(elementName);

			children.addElement(elementNode);

		}

		return children;
	}
	public VectorNode(Object object) {
		value = object;
	}
}
