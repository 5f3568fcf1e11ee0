// Stand-in for the JBuilder utility EventMulticaster: a listener list that hands each event to every listener.
package com.borland.jb.util;

import java.util.EventListener;
import java.util.Vector;

public class EventMulticaster {
  private final Vector listeners = new Vector();

  public void add(EventListener listener) {
    if (listener != null && !listeners.contains(listener))
      listeners.addElement(listener);
  }

  public void remove(EventListener listener) {
    listeners.removeElement(listener);
  }

  public boolean hasListeners() {
    return !listeners.isEmpty();
  }

  public void dispatch(DispatchableEvent event) {
    Object[] copy = listeners.toArray();
    for (int i = 0; i < copy.length; i++)
      event.dispatch((EventListener) copy[i]);
  }
}
