/*
 * Represents one key and value pair as a node with no value text of its own. It has exactly two
 * children, rebuilt on each getChildren call: a node for the key named "key" and a node for the
 * value named "value", both made by NodeFactory.createNode.
 */
package app.inspector;

import java.util.Vector;

public class MapEntryNode extends BaseNode implements Node {
    Object key;
    Object value;
    public String getDisplayText() {
        return getName3() + getValueText();
    }
    public String getValueText() {
        return "";
    }
    public Vector getChildren() {
        children = new Vector();
        Node keyNode = NodeFactory.createNode(key);
        keyNode.setName("key");
        children.addElement(keyNode);
        Node valNode = NodeFactory.createNode(value);
        valNode.setName("value");
        children.addElement(valNode);
        return children;
    }
    public MapEntryNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
