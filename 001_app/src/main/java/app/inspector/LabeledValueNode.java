/*
 * Leaf node that appends the value's toString in single quotes to the inherited value text, as in
 * " = 'abc'". It never has children.
 */
package app.inspector;

import java.util.Vector;

public class LabeledValueNode extends LeafObjectNode implements Node {

    public String getValueText() {
        String prefix = super.getValueText();
        return prefix + " = " + "'" + value.toString() + "'";
    }

    public Vector getChildren() {
        return new Vector();
    }

    public LabeledValueNode(Object value) {
        this.value = value;
    }
}
