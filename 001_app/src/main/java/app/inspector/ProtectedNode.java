/*
 * Placeholder for a protected field, shown as "protected" without reading its value.
 */
package app.inspector;

public class ProtectedNode extends BaseNode implements Node {

	public String getValueText() {
		return "protected";
	}
}
