// Stand-in for the JBuilder utility ExceptionChain: the underlying exceptions wrapped by a DataSetException.
package com.borland.jb.util;

public class ExceptionChain {
  private final Throwable exception;

  public ExceptionChain(Throwable exception) {
    this.exception = exception;
  }

  public Throwable getException() {
    return exception;
  }
}
