/*
 * Presents a Java array as a tree node. getValueText builds a declaration-like label from the
 * array's runtime class name. getChildren wraps each element in a child node named by its index.
 * Primitive elements are read through the java.lang.reflect.Array accessors and boxed in a
 * PrimitiveHolder so they show as field nodes. Non-null nested arrays become further ArrayNodes,
 * and object or null elements become field nodes on the holder's objectValue.
 */
package app.inspector;

import java.lang.reflect.Array;
import java.util.Vector;

public class ArrayNodes extends LeafObjectNode implements Node  {

    /**
     * An array class name starts with one '[' per dimension, followed by a type code. The loop
     * therefore leaves i as the dimension count and ch as the code. For example, int[][] has the
     * name "[[I", which gives i = 2, ch = 'I' and the text "int [ ][ ]".
     */
    public String getValueText() {
        StringBuffer sb = new StringBuffer();
        String qname = value.getClass().getName();
        int i = 0;
        char ch = '[';
        for(i=0;i<qname.length();i++) {
            ch = qname.charAt(i);
            if(ch != '[')
                break;
        }
        switch(ch) {
            case 'Z':
                sb.append("boolean "); break;
            case 'B':
                sb.append("byte "); break;
            case 'C':
                sb.append("char "); break;
            case 'J':
                sb.append("long "); break;
            case 'I':
                sb.append("int "); break;
            case 'D':
                sb.append("double "); break;
            case 'F':
                sb.append("float "); break;
            case 'S':
                sb.append("short "); break;
            case 'L':
                // Object element names read "L" + class name + ";", so the substring drops the
                // leading code and the trailing semicolon. For example, "[Ljava.lang.String;" with
                // i = 1 gives "java.lang.String".
                String qn1 = qname.substring(i+1, qname.length()-1);
                sb.append(qn1 + " "); break;
        }
        for(int j = 0; j < i; j++)
            sb.append("[ ]");
        return sb.toString();
    }

    public Vector getChildren() {
        children = new Vector();
        Node node;
        // Character 1 is the code just after the first '['. For a multi-dimensional array it is
        // '[' itself, which sends every element to the nested-array case.
        char type = value.getClass().getName().charAt(1);
        for (int i = 0; i < Array.getLength(value); i++) {
            Object nnd = null;
            switch(type) {
                case 'Z':boolean ch = Array.getBoolean(value,i);
                    node = new PrimitiveHolder(ch).toNode();
                    break;
                case 'B':byte b = Array.getByte(value,i);
            		node = new PrimitiveHolder(b).toNode();
                    break;
                case 'C':char c = Array.getChar(value,i);
            		node = new PrimitiveHolder(c).toNode();
                    break;
                case 'J':long l = Array.getLong(value,i);
            		node = new PrimitiveHolder(l).toNode();
                    break;
                case 'I':int j = Array.getInt(value,i);
            		node = new PrimitiveHolder(j).toNode();
                    break;
                case 'D':double d = Array.getDouble(value,i);
            		node = new PrimitiveHolder(d).toNode();
                    break;
                case 'F':float f = Array.getFloat(value,i);
            		node = new PrimitiveHolder(f).toNode();
                    break;
                case 'S':short s = Array.getShort(value,i);
            		node = new PrimitiveHolder(s).toNode();
                    break;
                case '[':nnd = Array.get(value,i);
            		if (nnd != null) {
            			node = new ArrayNodes(nnd);
            			break;
            		}
            		// An unallocated inner array falls through and is shown like a null object element.
            	default: nnd = Array.get(value,i);
                	PrimitiveHolder vh = new PrimitiveHolder( nnd );
            		node = NodeFactory.createFieldNode(vh, vh.getValueField());
            		break;
            }
            // Each child is renamed to its index, so element 3 shows as "[3]". The vector is
            // rebuilt on every call, so it follows the array's current contents.
            node.setName("["+i+"]");
            children.addElement(node);
        }
        return children;
    }
    public ArrayNodes() {
    
    }
    public ArrayNodes(Object value) {
        this.value = value;
    }
}
