/*
 * Holds a column's type and attributes as plain fields, fills them from a catalog row or from
 * defaults, and turns them into SQL text for ADD COLUMN and ALTER COLUMN statements. The setters
 * for sizes, default, auto-increment, remarks, class and nullability call setValue with their
 * field code before assigning. While the object is locked, setValue keeps the first old value in
 * the attribute map, and onFieldUpdate writes such a value back. The type predicates on typeName
 * decide which of length, scale and secondary scale apply, both when a row is loaded and when
 * sizes are printed.
 */
package app.catalog;

import app.rowset.Row;

import com.objectspace.jgl.adapters.VectorArray;

import java.util.Vector;

/**
 * One column of a table or view, or one parameter of a publication. Loaded columns come from the
 * ColumnsByTableId / PubParamsByPublicationId rows; new ones start in the initial state. Edits made
 * while locked keep the original value under the field code, as ColumnList.setValue does.
 */
public class Column extends Domain
{
	/**
	 * Field codes shared by setValue, getFieldByCode and onFieldUpdate; any other code falls
	 * through to the superclass.
	 */
	public static final int NULLABLE_FIELD = 1;
	public static final int LENGTH_FIELD = 2;
	public static final int SCALE_FIELD = 3;
	public static final int SECONDARY_SCALE_FIELD = 4;
	public static final int DEFAULT_FIELD = 5;
	public static final int AUTO_INC_FIELD = 6;
	public static final int AUTO_INC_START_FIELD = 7;
	public static final int AUTO_INC_INC_FIELD = 8;
	public static final int REMARKS_FIELD = 9;
	public static final int CLASS_FIELD = 10;

	/**
	 * setNullableLabel treats any text other than NOT_NULL_LABEL as nullable, null included.
	 */
	static final String NULL_LABEL = "NULL";
	static final String NOT_NULL_LABEL = "NOT NULL";

	/** Type names offered by the column editor; filled once per run from the ColumnTypes statement. */
	public static Vector knownTypeNames = new Vector();

	public static boolean isKnownTypeListEmpty() { return knownTypeNames.size() == 0; }
	/**
	 * Stores the given vector itself, so later changes to it show in knownTypeNames.
	 */
	public static void setKnownTypeNames(Vector names) { knownTypeNames = names; }
	public static VectorArray getKnownTypeNames() { return new VectorArray(knownTypeNames); }

	ColumnList table;
	boolean parameter;
	int ordinal;
	/**
	 * Text fields start empty rather than null because getTypeText and getTypeSuffix call length()
	 * on them.
	 */
	String typeName = "INTEGER";
	int length;
	int scale;
	int secondaryScale;
	boolean nullable = true;
	String defaultValue = "";
	boolean autoIncrement;
	String autoIncrementStart = "";
	String autoIncrementInc = "";
	String remarks = "";
	String serializeClass = "";

	/**
	 * With no table set, getSection returns null and quotedName falls back to the bare name.
	 */
	public Column(String name)
	{
		this.name = name;
	}

	public Column(Row row)
	{
		name = (String) row.getValue("columnName");
		ordinal = intOf(row.getValue("columnNumber"));
		Object type = row.getValue("columnDataType");
		// The raw text is kept without the trimming and upper-casing that setTypeName applies, and
		// it must be set before isFloatType below picks how columnLength is read.
		if (type != null)
			typeName = type.toString();
		// For numeric types the catalog length is the precision, kept here as the scale; the
		// catalog scale is then the secondary scale.
		if (isFloatType())
		{
			// For DECIMAL with columnLength 9 and columnScale 2, scale becomes 9 and
			// secondaryScale 2, which getSizeText prints as 9,2.
			scale = intOf(row.getValue("columnLength"));
			secondaryScale = intOf(row.getValue("columnScale"));
		}
		else
			length = intOf(row.getValue("columnLength"));
		Object nulls = row.getValue("isNullable");
		// A missing isNullable value leaves the column nullable.
		if (nulls != null)
			nullable = isTrue(nulls);
		defaultValue = textOf(row.getValue("columnDefault"));
		autoIncrement = isTrue(row.getValue("autoIncrement"));
		// Start and increment are read only for auto-increment columns; otherwise they keep their
		// empty defaults.
		if (autoIncrement)
		{
			autoIncrementStart = textOf(row.getValue("autoIncrementStart"));
			autoIncrementInc = textOf(row.getValue("autoIncrementInc"));
		}
		remarks = textOf(row.getValue("remarks"));
	}

	public Column(Row row, ColumnList list)
	{
		this(row);
		table = list;
	}

	/**
	 * Numbers are truncated by intValue, and other values are trimmed and parsed, so " 12 " gives
	 * 12, while null and unparsable text such as "12.5" give 0.
	 */
	static int intOf(Object value)
	{
		if (value instanceof Number)
			return ((Number) value).intValue();
		try { return (value == null) ? 0 : Integer.parseInt(value.toString().trim()); }
		catch (NumberFormatException e) { return 0; }
	}

	/**
	 * Non-Boolean values count as true only for TRUE, YES or Y in any case after trimming, so
	 * null, "1" and "T" give false.
	 */
	static boolean isTrue(Object value)
	{
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		String s = (value == null) ? "" : value.toString().trim().toUpperCase();
		return s.equals("TRUE") || s.equals("YES") || s.equals("Y");
	}

	/**
	 * Turns null into the empty string, so loaded and set text fields hold "" instead of null.
	 */
	static String textOf(Object value)
	{
		return (value == null) ? "" : value.toString();
	}

	public ColumnList getTable2() { return table; }
	public void setTable(ColumnList list) { table = list; }
	/**
	 * Does the same as setTable.
	 */
	public void attachParent(ColumnList list) { table = list; }
	public Domain getTreeGroup2() { return table; }
	public Domain getDefaultParent() { return table; }
	public DbContainer getSection() { return (table == null) ? null : table.getSection(); }

	public void setParameter(boolean b) { parameter = b; }
	public boolean isParameter() { return parameter; }

	public int getOrdinal() { return ordinal; }
	public void setOrdinal(int i) { ordinal = i; }
	/** The catalog position, which index, key and check descriptors hold. */
	public int getColumnIndex() { return ordinal; }

	/**
	 * Matches the same object, or a column with an equal non-null name at the same ordinal; two
	 * distinct columns named ID at ordinal 3 match.
	 */
	public boolean isSameColumn(Column column)
	{
		return column == this || (name != null && name.equals(column.getName()) && ordinal == column.getOrdinal());
	}

	////////////////////////////////////////////////////////////////////////////
	// Attributes. Each setter records the old value while locked.
	//

	public String getTypeName() { return typeName; }
	/**
	 * For example, " varchar " becomes VARCHAR for the predicates; unlike the other setters it
	 * does not go through setValue, so a type change alone is never recorded.
	 */
	public void setTypeName(String s) { typeName = (s == null) ? "" : s.trim().toUpperCase(); }

	public int getLength() { return length; }
	/**
	 * setValue must run before the assignment, because it reads the old value through
	 * getFieldByCode.
	 */
	public void setLength(int i) { setValue(LENGTH_FIELD, new Integer(i)); length = i; }

	public int getScale() { return scale; }
	public void setScale(int i) { setValue(SCALE_FIELD, new Integer(i)); scale = i; }

	public int getSecondaryScale() { return secondaryScale; }
	public void setSecondaryScale(int i) { setValue(SECONDARY_SCALE_FIELD, new Integer(i)); secondaryScale = i; }

	public String getDefaultValue() { return defaultValue; }
	/**
	 * Null is turned into "" before the comparison in setValue, so clearing an empty default
	 * records nothing.
	 */
	public void setDefaultValue(String s) { s = textOf(s); setValue(DEFAULT_FIELD, s); defaultValue = s; }

	public boolean isAutoIncrement() { return autoIncrement; }
	public void setAutoIncrement(boolean b) { setValue(AUTO_INC_FIELD, new Boolean(b)); autoIncrement = b; }

	public String getAutoIncrementStart() { return autoIncrementStart; }
	public void setAutoIncrementStart(String s) { s = textOf(s); setValue(AUTO_INC_START_FIELD, s); autoIncrementStart = s; }

	public String getAutoIncrementInc() { return autoIncrementInc; }
	public void setAutoIncrementInc(String s) { s = textOf(s); setValue(AUTO_INC_INC_FIELD, s); autoIncrementInc = s; }

	public String getRemarks() { return remarks; }
	public void setRemarks(String s) { s = textOf(s); setValue(REMARKS_FIELD, s); remarks = s; }

	public String getSerializeClass() { return serializeClass; }
	public void setSerializeClass(String s) { s = textOf(s); setValue(CLASS_FIELD, s); serializeClass = s; }

	public boolean isNullable() { return nullable; }
	public String getNullableLabel() { return nullable ? NULL_LABEL : NOT_NULL_LABEL; }
	public void setNullableLabel(String s)
	{
		boolean b = !NOT_NULL_LABEL.equals(s);
		setValue(NULLABLE_FIELD, new Boolean(b));
		nullable = b;
	}

	/**
	 * A fresh vector on each call, so the editor may change it.
	 */
	public Vector getNullableChoices()
	{
		Vector v = new Vector(2);
		v.addElement(NULL_LABEL);
		v.addElement(NOT_NULL_LABEL);
		return v;
	}

	/** Empty, NULL, the current-time value that fits the type, and the value set now. */
	public Vector getDefaultChoices()
	{
		// For a DATE column whose default is CURRENT_DATE the list is "", NULL and CURRENT_DATE; a
		// default of 0 would add "0" as a fourth entry.
		Vector v = new Vector(4);
		v.addElement("");
		v.addElement(NULL_LABEL);
		if (isDateType()) v.addElement("CURRENT_DATE");
		if (isTimeType()) v.addElement("CURRENT_TIME");
		if (isTimestampType()) v.addElement("CURRENT_TIMESTAMP");
		if (!v.contains(defaultValue)) v.addElement(defaultValue);
		return v;
	}

	public String getDefaultLabel() { return defaultValue; }
	/**
	 * Each text is empty unless the type uses that size; the scale text also shows for DECIMAL,
	 * since isFloatType includes it.
	 */
	public String getLengthText() { return isCharType() ? String.valueOf(length) : ""; }
	public String getScaleText() { return isFloatType() ? String.valueOf(scale) : ""; }
	public String getSecondaryScaleText() { return isDecimalType() ? String.valueOf(secondaryScale) : ""; }

	/** Size in the form the type declares it: "10" for VARCHAR(10), "9,2" for DECIMAL(9,2). */
	public String getSizeText()
	{
		// The decimal check must come before the float check, since isFloatType is also true for
		// DECIMAL. A size of 0 gives empty text, so no parentheses follow the type.
		if (isCharType() && length > 0) return String.valueOf(length);
		if (isDecimalType() && scale > 0) return scale + "," + secondaryScale;
		if (isFloatType() && scale > 0) return String.valueOf(scale);
		return "";
	}

	public String getTypeSuffix()
	{
		// SERIALIZE columns put the class name in the parentheses instead of a size, for example
		// SERIALIZE(java.util.Date).
		if (isSerializeType()) return serializeClass.length() == 0 ? "" : "(" + serializeClass + ")";
		String size = getSizeText();
		return size.length() == 0 ? "" : "(" + size + ")";
	}

	////////////////////////////////////////////////////////////////////////////
	// Type predicates
	//

	public boolean isCharType()
	{
		// CHAR, VARCHAR, BIT types and VARBINARY count, but any type starting with LONG is
		// excluded, so LONG VARCHAR gets no length.
		return !typeName.startsWith("LONG") && (typeName.indexOf("CHAR") >= 0 || typeName.startsWith("BIT") || typeName.equals("VARBINARY"));
	}
	public boolean isBitType() { return typeName.indexOf("BIT") >= 0 || typeName.indexOf("BINARY") >= 0; }
	public boolean isDecimalType() { return typeName.equals("DECIMAL") || typeName.equals("NUMERIC"); }
	/**
	 * DECIMAL and NUMERIC count as float types here, which decides how the row constructor reads
	 * columnLength.
	 */
	public boolean isFloatType() { return typeName.equals("FLOAT") || isDecimalType(); }
	public boolean isIntegerType()
	{
		return typeName.equals("INT") || typeName.equals("INTEGER") || typeName.equals("SMALLINT")
			|| typeName.equals("TINYINT") || typeName.equals("BIGINT") || typeName.equals("LONGINT");
	}
	public boolean isDateType() { return typeName.equals("DATE"); }
	public boolean isTimeType() { return typeName.equals("TIME"); }
	public boolean isTimestampType() { return typeName.equals("TIMESTAMP"); }
	public boolean isSerializeType() { return typeName.equals("SERIALIZE"); }
	public boolean isDateOrText() { return isDateType() || isTimeType() || isTimestampType() || isCharType(); }

	////////////////////////////////////////////////////////////////////////////
	// SQL text
	//

	String quotedName()
	{
		// Without a section there is no engine to quote for.
		DbContainer section = getSection();
		return (section == null) ? name : quoteName(section.getEngine());
	}

	/** Type with its size, default, auto-increment and null clause: the column's part of CREATE. */
	String getTypeText()
	{
		// An INTEGER auto-increment column with start 1 and increment 1 gives INTEGER DEFAULT
		// AUTOINCREMENT INITIAL 1 INCREMENT 1; auto-increment takes the place of any default
		// value.
		StringBuffer b = new StringBuffer(typeName).append(getTypeSuffix());
		if (autoIncrement)
		{
			b.append(" DEFAULT AUTOINCREMENT");
			if (autoIncrementStart.length() > 0) b.append(" INITIAL ").append(autoIncrementStart);
			if (autoIncrementInc.length() > 0) b.append(" INCREMENT ").append(autoIncrementInc);
		}
		else if (defaultValue.length() > 0)
			b.append(" DEFAULT ").append(defaultValue);
		return b.toString();
	}

	public String getPrefixText()
	{
		// Only NOT NULL is written; a nullable column gets no clause.
		return quotedName() + " " + getTypeText() + (nullable ? "" : " NOT NULL");
	}

	/**
	 * A new column is added; an existing one gets one statement per changed attribute group.
	 */
	public void addAlterStatements(Vector stmts)
	{
		// table must be set and must also be an ObjectNode, or the cast fails.
		String alter = "ALTER TABLE " + ((ObjectNode) table).getDisplayPath() + "\n   ";
		// A column in the initial state is added whole with its prefix text, and the attribute map
		// is not consulted.
		if (isInitialState())
		{
			stmts.addElement(alter + "ADD COLUMN " + getPrefixText());
			return;
		}
		String col = "ALTER COLUMN " + quotedName();
		// Any recorded change to size or auto-increment fields rewrites the whole type; remark and
		// class changes produce no statement here.
		if (hasAttribute(LENGTH_FIELD) || hasAttribute(AUTO_INC_FIELD) || hasAttribute(AUTO_INC_START_FIELD)
			|| hasAttribute(AUTO_INC_INC_FIELD) || hasAttribute(SCALE_FIELD) || hasAttribute(SECONDARY_SCALE_FIELD))
			stmts.addElement(alter + col + " SET DATA TYPE " + typeName + getTypeSuffix());
		// An empty default becomes DROP DEFAULT rather than SET DEFAULT with no value.
		if (hasAttribute(DEFAULT_FIELD))
			stmts.addElement(alter + col + (defaultValue.length() == 0 ? " DROP DEFAULT" : " SET DEFAULT " + defaultValue));
		if (hasAttribute(NULLABLE_FIELD))
			stmts.addElement(alter + col + (nullable ? " SET NULL" : " SET NOT NULL"));
	}

	////////////////////////////////////////////////////////////////////////////
	// Field codes
	//

	/**
	 * Outside the locked state nothing is recorded. Setting a field back to its original value
	 * forgets the change.
	 */
	public void setValue(int field, Object value)
	{
		// The old value is read before the field changes. For example, with length 10 set to 20
		// while locked, 10 is stored under LENGTH_FIELD; setting it back to 10 then finds the
		// stored 10 equal and removes the entry.
		Object oldObj = getFieldByCode(field);
		if (!locked || (oldObj != null && oldObj.equals(value)))
			return;
		if (isSaved())
			suspendState();
		if (!getAttributes().containsKey(new Integer(field)))
			getAttributes().put(new Integer(field), oldObj);
		else if (getAttributes().get(new Integer(field)).equals(value))
			getAttributes().remove(new Integer(field));
	}

	/**
	 * Returns new wrapper objects on each call, so setValue compares with equals, not identity.
	 */
	public Object getFieldByCode(int fieldCode)
	{
		switch (fieldCode)
		{
			case NULLABLE_FIELD: return new Boolean(nullable);
			case LENGTH_FIELD: return new Integer(length);
			case SCALE_FIELD: return new Integer(scale);
			case SECONDARY_SCALE_FIELD: return new Integer(secondaryScale);
			case DEFAULT_FIELD: return defaultValue;
			case AUTO_INC_FIELD: return new Boolean(autoIncrement);
			case AUTO_INC_START_FIELD: return autoIncrementStart;
			case AUTO_INC_INC_FIELD: return autoIncrementInc;
			case REMARKS_FIELD: return remarks;
			case CLASS_FIELD: return serializeClass;
		}
		return super.getFieldByCode(fieldCode);
	}

	/** Puts a recorded value back; notifyAttributes uses it to undo the edits. */
	public void onFieldUpdate(int fieldCode, Object value)
	{
		// The casts expect the types getFieldByCode returns: Boolean for nullability and
		// auto-increment, Integer for sizes, String for text. The field is assigned directly, with
		// nothing recorded.
		switch (fieldCode)
		{
			case NULLABLE_FIELD: nullable = ((Boolean) value).booleanValue(); break;
			case LENGTH_FIELD: length = ((Integer) value).intValue(); break;
			case SCALE_FIELD: scale = ((Integer) value).intValue(); break;
			case SECONDARY_SCALE_FIELD: secondaryScale = ((Integer) value).intValue(); break;
			case DEFAULT_FIELD: defaultValue = (String) value; break;
			case AUTO_INC_FIELD: autoIncrement = ((Boolean) value).booleanValue(); break;
			case AUTO_INC_START_FIELD: autoIncrementStart = (String) value; break;
			case AUTO_INC_INC_FIELD: autoIncrementInc = (String) value; break;
			case REMARKS_FIELD: remarks = (String) value; break;
			case CLASS_FIELD: serializeClass = (String) value; break;
			default: super.onFieldUpdate(fieldCode, value);
		}
	}
}
