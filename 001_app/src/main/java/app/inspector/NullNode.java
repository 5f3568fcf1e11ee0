/*
 * Leaf node whose value text is "null", so it displays as "name = null".
 */
package app.inspector;

public class NullNode extends BaseNode implements Node {

	public String getValueText() {
		return "null";
	}
}
