// Stand-in for the JBuilder utility ExceptionChain: the underlying exceptions wrapped by a DataSetException.
package com.borland.jb.util;

public class ExceptionChain {
  private final Throwable exception;
  private ExceptionChain next;

  public ExceptionChain(Throwable exception) {
    this.exception = exception;
  }

  public Throwable getException() {
    return exception;
  }

  public ExceptionChain getNext() {
    return next;
  }

  public void append(Throwable t) {
    if (next == null)
      next = new ExceptionChain(t);
    else
      next.append(t);
  }
}
