// Stand-in for the DataExpress LoadListener: hears the LoadEvents of a data set.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface LoadListener extends EventListener {
  void dataLoaded(LoadEvent e);
}
