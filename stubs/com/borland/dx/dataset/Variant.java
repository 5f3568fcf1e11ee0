// Stand-in for the DataExpress Variant: a value tagged with its type code.
package com.borland.dx.dataset;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Variant {
  public static final int UNASSIGNED_NULL = 0;
  public static final int INT = 4;
  public static final int LONG = 5;
  public static final int DOUBLE = 7;
  public static final int BIGDECIMAL = 10;
  public static final int BOOLEAN = 11;
  public static final int INPUTSTREAM = 12;
  public static final int DATE = 13;
  public static final int TIME = 14;
  public static final int TIMESTAMP = 15;
  public static final int STRING = 16;
  public static final int OBJECT = 17;

  protected int type;
  protected Object value;

  public Variant() {
    this(UNASSIGNED_NULL, null);
  }

  public Variant(int type, Object value) {
    // Unlike DataExpress, whose Variant also has an ASSIGNED_NULL type for a value explicitly set
    // to null, this stub tags every null value UNASSIGNED_NULL, whatever type is passed.
    this.type = value == null ? UNASSIGNED_NULL : type;
    this.value = value;
  }

  /** The type code; a null value is UNASSIGNED_NULL. */
  public int getType() {
    return type;
  }

  public Object getObject() {
    return value;
  }

  /** A binary value as a stream; null when there is no value. */
  public InputStream getInputStream() {
    if (value instanceof InputStream)
      return (InputStream) value;
    if (value instanceof byte[])
      return new ByteArrayInputStream((byte[]) value);
    return value == null ? null : new ByteArrayInputStream(value.toString().getBytes());
  }

  public String toString() {
    if (value == null)
      return "";
    if (value instanceof byte[]) {
      StringBuilder sb = new StringBuilder();
      for (byte b : (byte[]) value)
        sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
      return sb.toString();
    }
    return value.toString();
  }
}
