// Stand-in for the JBuilder utility DispatchableEvent: an event that knows which listener method receives it.
package com.borland.jb.util;

import java.util.EventListener;
import java.util.EventObject;

public abstract class DispatchableEvent extends EventObject {
  public DispatchableEvent(Object source) {
    super(source);
  }

  /** Calls the listener method this event is meant for. */
  public abstract void dispatch(EventListener listener);
}
