// Stand-in for the DataExpress StatusEvent: a status text (code 1) or a column value error (code 9) from a data set.
package com.borland.dx.dataset;

import java.util.EventObject;

public class StatusEvent extends EventObject {
  public static final int STATUS = 1;
  public static final int COLUMN_ERROR = 9;

  private final int code;
  private final String message;

  public StatusEvent(Object source, int code, String message) {
    super(source);
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
