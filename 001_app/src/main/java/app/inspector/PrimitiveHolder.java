/*
 * Holds a single value of any primitive type, or an Object, in a public field so it can be shown
 * as a field node. Each constructor stores the value in the matching field and records which field
 * in typeIndex. getValueField finds that field by its position among the declared fields, and
 * toNode passes the holder and that field to NodeFactory.createFieldNode.
 */
package app.inspector;

import java.lang.reflect.Field;

public class PrimitiveHolder {
	public static final int TYPE_OBJECT  = 0;
	public static final int TYPE_INT     = 1;
	public static final int TYPE_BOOLEAN = 2;
	public static final int TYPE_BYTE    = 3;
	public static final int TYPE_CHAR    = 4;
	public static final int TYPE_SHORT   = 5;
	public static final int TYPE_LONG    = 6;
	public static final int TYPE_FLOAT   = 7;
	public static final int TYPE_DOUBLE  = 8;

	public Object objectValue;
	public int    intValue;
	public boolean booleanValue;
	public byte   byteValue;
	public char   charValue;
	public short  shortValue;
	public long   longValue;
	public float  floatValue;
	public double doubleValue;
	/**
	 * Set by the constructor to one of the TYPE_ constants; getValueField uses it as an index into
	 * the value fields, which getDeclaredFields() lists after the nine TYPE_ constants.
	 */
	public int    typeIndex;

	/**
	 * The index is 9 + typeIndex. TYPE_OBJECT gives 9, which is objectValue, and TYPE_INT gives
	 * 10, which is intValue. Fields added or moved ahead of typeIndex change which field is
	 * returned.
	 */
	public Field getValueField() {
		Field[] flds = getClass().getDeclaredFields();
		return flds[TYPE_DOUBLE + 1 + typeIndex];
	}

	public Node toNode() {
		return NodeFactory.createFieldNode(this,  getValueField());
	}
	/**
	 * Overload resolution picks the constructor. A boxed Integer comes here and is shown as an
	 * object, while an int value picks the int form.
	 */
	public PrimitiveHolder(Object value) {
		typeIndex = TYPE_OBJECT;
		objectValue = value;
	}
	public PrimitiveHolder(int value) {
		typeIndex = TYPE_INT;
		intValue = value;
	}
	public PrimitiveHolder(boolean value) {
		typeIndex = TYPE_BOOLEAN;
		booleanValue = value;
	}
	public PrimitiveHolder(byte value) {
		typeIndex = TYPE_BYTE;
		byteValue = value;
	}
	public PrimitiveHolder(char value) {
		typeIndex = TYPE_CHAR;
		charValue = value;
	}
	public PrimitiveHolder(short value) {
		typeIndex = TYPE_SHORT;
		shortValue = value;
	}
	public PrimitiveHolder(long value) {
		typeIndex = TYPE_LONG;
		longValue = value;
	}
	public PrimitiveHolder(float value) {
		typeIndex = TYPE_FLOAT;
		floatValue = value;
	}
	public PrimitiveHolder(double value) {
		typeIndex = TYPE_DOUBLE;
		doubleValue = value;
	}
}
