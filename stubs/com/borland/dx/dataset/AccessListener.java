// Stand-in for the DataExpress AccessListener: hears the AccessEvents of a data set.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface AccessListener extends EventListener {
  void accessChange(AccessEvent e);
}
