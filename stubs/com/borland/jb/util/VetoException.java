// Stand-in for the JBuilder utility VetoException: thrown by a listener to refuse a pending change.
package com.borland.jb.util;

public class VetoException extends RuntimeException {
  public VetoException() {
  }
}
