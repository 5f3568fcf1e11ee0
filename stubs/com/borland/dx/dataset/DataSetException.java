// Stand-in for the DataExpress DataSetException: a data-set error with a code and the chain of exceptions behind it.
package com.borland.dx.dataset;

import com.borland.jb.util.ExceptionChain;

public class DataSetException extends RuntimeException {
  /** The table has no column set that picks out exactly one row. */
  public static final int NO_ROW_ID = 37;
  /** A value does not fit its column. */
  public static final int INVALID_FORMAT = 9;
  /** The database reported an error; the chain holds it. */
  public static final int SQL_ERROR = 1;

  private final int errorCode;
  private ExceptionChain chain;

  public DataSetException(String message) {
    this(0, message, null);
  }

  public DataSetException(int errorCode, String message) {
    this(errorCode, message, null);
  }

  public DataSetException(int errorCode, String message, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
    if (cause != null)
      chain = new ExceptionChain(cause);
  }

  public int getErrorCode() {
    return errorCode;
  }

  /** The exceptions behind this one, or null when it has none. */
  public ExceptionChain getExceptionChain() {
    return chain;
  }
}
