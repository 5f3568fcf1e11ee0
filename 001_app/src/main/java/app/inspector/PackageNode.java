/*
 * Placeholder for a package-private field, shown as "package" without reading its value.
 */
package app.inspector;

public class PackageNode extends BaseNode implements Node {

	public String getValueText() {
		return "package";
	}
}
