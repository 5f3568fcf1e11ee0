/*
 * Turns arbitrary objects and reflected fields and methods into inspector nodes. createNode picks
 * a node class by the object's runtime type, while createFieldNodes and createFieldNode turn the
 * output of getAllFields into named child nodes, reading values only from public fields. Object,
 * vector and inspectable nodes call back into this factory for their children, so the tree grows
 * one level per expansion.
 */
package app.inspector;

import COM.telvarel.types.Inspectable;

import com.borland.jbcl.control.GridControl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class NodeFactory {

	/**
	 * Static fields from getAllFields are dropped here, so only instance fields become children,
	 * in the same superclass-first order.
	 */
	public static Vector createFieldNodes(Object self, Field[] fields) {

		Vector nodes = new Vector();

		Object value = null;

		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			//Filter out static fields.
			if (!Modifier.isStatic(field.getModifiers())) {
				Node fieldNode = createFieldNode(self, field);
				nodes.addElement(fieldNode);
			}
		}
		return nodes;
	}

	public static Node createTextNode(String text) {
		return new NamedTextNode(text);
	}

	public static Node createMethodNode(Object target, Method method) {
		return new MethodNode(target, method);
	}

	public static Node createFieldNode(Object self, Field field) {

		Node returnValue = null;
		Object value = null;

		// Non-public fields are never read; they appear as a label with their access, so a private
		// field count displays as "count = private".
		if (Modifier.isPrivate(field.getModifiers())) {
			returnValue = new PrivateNode();
		} else if (Modifier.isProtected(field.getModifiers())) {
			returnValue = new ProtectedNode();
		} else if (Modifier.isPublic(field.getModifiers())) {

			try {

				value = field.get(self);

				// Field.get returns a primitive value boxed, so an int 7 arrives as Integer 7 and
				// goes to ScalarValueNode; reference values go through createNode, where null
				// becomes a NullNode.
				if (field.getType().isPrimitive() == true) {
					returnValue = new ScalarValueNode(value);
				} else {
					returnValue = createNode(value);
				}

			} catch (Exception e) {
				// A failed read, such as Field.get throwing IllegalAccessException, is printed and
				// shown as a NullNode.
				e.printStackTrace();
				returnValue = new NullNode();
			}

		} else {
			returnValue = new PackageNode();
		}

		// Every branch yields a node, and it takes the field's name so the display reads "name =
		// value".
		returnValue.setName(field.getName());
		return returnValue;
	}

	public static Node createNode(Object object) {
		return createNode(object, true);
	}

	/**
	 * Branch order settles overlaps: arrays and GridControl are tested first and Inspectable last,
	 * so an Inspectable Vector still gets a VectorNode; with inspectableEnabled false an
	 * Inspectable of no listed type becomes a plain ObjectNode.
	 */
	public static Node createNode(Object object, boolean inspectableEnabled) {

		Node returnValue = null;

		// Create nodes for different object types.
		if (object == null) {
			returnValue = new NullNode();
		} else if (object.getClass().isArray() == true) {
			returnValue = new ArrayNodes(object);
		} else if (object instanceof GridControl) {
			returnValue = new GridSelectionNodes(object);
		} else if (object instanceof String) {
			returnValue = new StringNode(object);
		} else if (object instanceof Vector) {
			returnValue = new VectorNode(object);
		} else if (object instanceof Hashtable) {
			returnValue = new HashtableNodes(object);
		} else if (object instanceof Integer) {
			returnValue = new ValueNode(object);
		} else if (object instanceof Boolean) {
			returnValue = new ValueNode(object);
		} else if (object instanceof Byte) {
			returnValue = new ValueNode(object);
		} else if (object instanceof Character) {
			returnValue = new LabeledValueNode(object);
		} else if (object instanceof Short) {
			returnValue = new ValueNode(object);
		} else if (object instanceof Long) {
			returnValue = new ValueNode(object);
		} else if (object instanceof Float) {
			returnValue = new ValueNode(object);
		} else if (object instanceof Double) {
			returnValue = new ValueNode(object);
		} else if (object instanceof Date) {
			returnValue = new ValueNode(object);
		} else if (inspectableEnabled && object instanceof Inspectable) {
			returnValue = new InspectableNode(object);
		} else {
			returnValue = new ObjectNode(object);
		}

		return returnValue;
	}

	/*
	 * Return all of the fields (private, protected, public, static)
	 * of this object and all inherited objects, superclass fields first.
	 */
	public static Field[] getAllFields(Object object) {

		// Fields are pushed class by class from the object's own class up to Object, each class's
		// fields last to first. Example: B extends A, A declares a1, a2 and B declares b1, b2; the
		// stack holds b2, b1, a2, a1 and the reversal below yields a1, a2, b1, b2. Within a class
		// the order is what getDeclaredFields returns. The object must not be null.
		Stack fieldStack = new Stack();
		Field classArray[] = new Field[0];
		Class objectClass = object.getClass();
		Class class2 = objectClass;

		while (class2 != null) {

			Field thisClassFields[] = class2.getDeclaredFields();

			// Start with the last field. This sets the
			// fields in the correct inheritance order.
			for (int i = thisClassFields.length - 1; i > -1; i--) {
				fieldStack.push(thisClassFields[i]);
			}

			class2 = class2.getSuperclass();
		}

		// Construct a Field array from the fields on the stack.
		int fieldCount = fieldStack.size();
		Field[] fieldArray = new Field[fieldCount];
		fieldStack.copyInto(fieldArray);

		// Move each field to its new location in the array so that they
		// appear in reverse order.
		Field[] fieldArray2 = new Field[fieldCount];
		for (int i = fieldArray.length - 1; i > -1; i--) {
			fieldArray2[fieldCount - i - 1] = fieldArray[i];
		}

		return fieldArray2;
	}
}
