// Stand-in for the DataExpress VariantFormatter: shows a column's values as text and reads typed text back, by an optional pattern.
package com.borland.dx.text;

import com.borland.dx.dataset.Variant;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class VariantFormatter {
  private final int type;
  private String pattern;

  public VariantFormatter(int type) {
    this.type = type;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern == null || pattern.length() == 0 ? null : pattern;
  }

  private boolean isDate() {
    return type == Variant.DATE || type == Variant.TIME || type == Variant.TIMESTAMP;
  }

  private boolean isNumber() {
    return type == Variant.INT || type == Variant.LONG || type == Variant.DOUBLE || type == Variant.BIGDECIMAL;
  }

  public String format(Object value) {
    if (value == null)
      return "";
    if (pattern != null && isDate() && value instanceof java.util.Date)
      return new SimpleDateFormat(pattern).format(value);
    if (pattern != null && isNumber() && value instanceof Number)
      return new DecimalFormat(pattern).format(value);
    return value.toString();
  }

  /** The value the text stands for; empty text is null, except in a string column. */
  public Object parse(String text) {
    if (type == Variant.STRING || type == Variant.OBJECT)
      return text;
    String s = text == null ? "" : text.trim();
    if (s.length() == 0)
      return null;
    if (isDate()) {
      long millis;
      if (pattern != null) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        java.util.Date d = f.parse(s, pos);
        if (d == null || pos.getIndex() != s.length())
          throw new IllegalArgumentException(s);
        millis = d.getTime();
      } else if (type == Variant.DATE) {
        return java.sql.Date.valueOf(s);
      } else if (type == Variant.TIME) {
        return java.sql.Time.valueOf(s);
      } else {
        return java.sql.Timestamp.valueOf(s);
      }
      if (type == Variant.DATE)
        return new java.sql.Date(millis);
      return type == Variant.TIME ? (Object) new java.sql.Time(millis) : new java.sql.Timestamp(millis);
    }
    if (isNumber()) {
      BigDecimal n;
      if (pattern != null) {
        DecimalFormat f = new DecimalFormat(pattern);
        f.setParseBigDecimal(true);
        ParsePosition pos = new ParsePosition(0);
        Number parsed = f.parse(s, pos);
        if (parsed == null || pos.getIndex() != s.length())
          throw new IllegalArgumentException(s);
        n = (BigDecimal) parsed;
      } else {
        n = new BigDecimal(s);
      }
      switch (type) {
        case Variant.INT: return Integer.valueOf(n.intValueExact());
        case Variant.LONG: return Long.valueOf(n.longValueExact());
        case Variant.DOUBLE: return Double.valueOf(n.doubleValue());
        default: return n;
      }
    }
    if (type == Variant.BOOLEAN) {
      if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
        return Boolean.valueOf(s);
      throw new IllegalArgumentException(s);
    }
    if (type == Variant.INPUTSTREAM) {
      if ((s.startsWith("X'") || s.startsWith("x'")) && s.endsWith("'") && s.length() >= 3)
        s = s.substring(2, s.length() - 1);
      if (s.length() % 2 != 0)
        throw new IllegalArgumentException(s);
      byte[] b = new byte[s.length() / 2];
      for (int i = 0; i < b.length; i++) {
        int hi = Character.digit(s.charAt(2 * i), 16), lo = Character.digit(s.charAt(2 * i + 1), 16);
        if (hi < 0 || lo < 0)
          throw new IllegalArgumentException(s);
        b[i] = (byte) (hi * 16 + lo);
      }
      return b;
    }
    return text;
  }
}
