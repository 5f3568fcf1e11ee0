/*
 * Placeholder for a private field, shown as "private" without reading its value.
 */
package app.inspector;

public class PrivateNode extends BaseNode implements Node {

	public String getValueText() {
		return "private";
	}
}
