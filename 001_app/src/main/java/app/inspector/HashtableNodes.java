/*
 * Expands a Hashtable into one MapEntryNode per key, each holding the key and its current value.
 * Entries are named by their position in the key enumeration, such as "[0]" and "[1]". That
 * position follows Hashtable.keys(), not insertion order.
 */
package app.inspector;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class HashtableNodes extends ObjectNode implements Node{

    public Vector getChildren() {
        children = new Vector();
        Hashtable ht = (Hashtable)value;
        Enumeration keys = ht.keys();
        int i=-1;
        while(keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object val = ht.get(key);
            i++;
            Node node = new MapEntryNode(key, val);
            node.setName("["+i+"]");
            children.addElement(node);
        }
        return children;
    }

    public HashtableNodes(Object value) {
        this.value = value;
    }
}
