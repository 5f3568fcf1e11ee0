/*
 * Contract for inspector tree nodes: name and separator setters, value and display text, child
 * list, method list and type.
 */
package app.inspector;

import java.util.Vector;

public interface Node {

	public String getName3();
	public void setName(String name);

	public String getValueText();
	public Vector getChildren();
	public String getDisplayText();
	public boolean hasChildren();
	public Vector getMethods(Class type);

	public void setSeparator(String separator);

	public Class getType();

}
