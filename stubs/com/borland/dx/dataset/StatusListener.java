// Stand-in for the DataExpress StatusListener: hears the StatusEvents of a data set.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface StatusListener extends EventListener {
  void statusMessage(StatusEvent e);
}
