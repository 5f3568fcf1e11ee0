package app.inspector;

/*
** The same as LeafObjectNode, but put quotes around
** Character value to clarify that it is a char and not a string.
*/

public class ScalarValueNode extends LeafObjectNode implements Node {


    public String getValueText() {
        if (value instanceof Character)
            return "'" + value.toString() + "'";

        // A null value throws NullPointerException here; this node never reports children.
        return value.toString();
    }
    
    public boolean hasChildren() {
        return false;
    }

    public ScalarValueNode(Object value) {
        this.value = value;
    }
}
