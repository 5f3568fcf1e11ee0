/*
 * Label-only node: with an empty separator and value text, a node named Fields displays as just
 * "Fields".
 */
package app.inspector;

public class NamedTextNode extends BaseNode implements Node {

	public String getValueText() {
		return "";
	}

	public NamedTextNode(String name) {
        this.name = name;
        this.separator = "";

	}
}
