// Stand-in for the JBCL TreeListener: hears tree nodes expand.
package com.borland.jbcl.view;

import java.util.EventListener;

public interface TreeListener extends EventListener {
  void nodeExpanded(TreeEvent e);
}
