// Stand-in for the DataExpress AccessEvent: a data set's rows become unavailable (reason 7, loading) or available again.
package com.borland.dx.dataset;

import java.util.EventObject;

public class AccessEvent extends EventObject {
  /** The rows are being (re)loaded. */
  public static final int LOADING = 7;
  /** The rows are loaded and can be read. */
  public static final int LOADED = 8;

  private final int reason;

  public AccessEvent(Object source, int reason) {
    super(source);
    this.reason = reason;
  }

  public int getReason() {
    return reason;
  }
}
