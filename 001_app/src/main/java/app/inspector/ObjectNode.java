/*
 * Default node for any object: the value text is its class name, the children are its fields built
 * through NodeFactory, and getMethods lists public methods as MethodNode entries bound to the
 * wrapped object.
 */
package app.inspector;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

public class ObjectNode extends BaseNode implements Node {

	Object value;

	public String getValueText() {
		return value.getClass().getName();
	}

	public Vector getChildren() {

		Field classFields[] = NodeFactory.getAllFields(value);
		// Rebuilt and stored in children on every call, so each expansion reads the current field
		// values.
		children = NodeFactory.createFieldNodes(value, classFields);
		return children;
	}

	public Class getType() {
		return value.getClass();
	}

	public Vector getMethods(Class type) {

		Vector returnVector = new Vector();
		Method tmpMethods[] = new Method[0];
		Vector methodsVector = new Vector();

		Class clazz = type;

		// getDeclaredMethods gives only methods declared by type itself, not inherited ones; each
		// is bound to value even when type is a superclass.
		Method methodArray[] = clazz.getDeclaredMethods();
		for (int i = 0; i < methodArray.length; i++) {
			Method m = methodArray[i];

			//Skip non-public methods.
			if (Modifier.isPublic(m.getModifiers())) {
				Node mNode = NodeFactory.createMethodNode(value, m);
				methodsVector.addElement(mNode);
			}
		}

		VectorArray sortedVector = new VectorArray(methodsVector);
		// LessString orders the nodes by their toString text, which for MethodNode is the display
		// text with parameter types.
		Sorting.sort(sortedVector, new LessString());

		for (Enumeration e = sortedVector.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			returnVector.addElement(o);
		}

		return returnVector;
	}

	public ObjectNode(Object object) {
		value = object;
	}

	public ObjectNode() {

	}

}
