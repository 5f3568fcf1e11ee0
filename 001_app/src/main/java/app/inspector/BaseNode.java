/*
 * Common base for inspector nodes: a node displays as its name, a separator and a value text that
 * each subclass supplies, and by default it has no children, methods or type. toTreeString walks
 * the child lists recursively into an indented text dump.
 */
package app.inspector;

import java.util.Enumeration;
import java.util.Vector;

public abstract class BaseNode implements Node {

	String name = "this";
	String separator = " = ";
	Vector children;

	public String getName3() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	/**
	 * With the default name and separator, a value text of "null" displays as "this = null".
	 */
	public String getDisplayText() {
		StringBuffer sb = new StringBuffer();
		sb.append(getName3());
		sb.append(getSeparator());
		sb.append(getValueText());
		return sb.toString();
	}

	/**
	 * Builds the full child list just to test its size, so for object nodes this reads every
	 * field.
	 */
	public boolean hasChildren() {
		if (getChildren().size() > 0) {
			return true;
		}
		return false;
	}

	public Vector getChildren() {
		return new Vector();
	}

	public Vector getMethods(Class type) {
		return new Vector();
	}

	public Class getType() {
		return null;
	}

	public abstract String getValueText();

	public String toTreeString() {
		return toTreeString(0);
	}

	/**
	 * Indents five spaces per level and prints value texts only, not names; every child must
	 * extend BaseNode for the cast to hold.
	 */
	public String toTreeString(int level) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < level; i++) {
			sb.append("     ");
		}
		String s = getValueText();
		sb.append(s + "\n");
		for (Enumeration e = getChildren().elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();
			sb.append(((BaseNode) node).toTreeString(level + 1));
		}
		return sb.toString();
	}

}
