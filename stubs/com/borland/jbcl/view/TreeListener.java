// Stand-in for the JBCL TreeListener: hears tree nodes expand and collapse.
package com.borland.jbcl.view;

import java.util.EventListener;

public interface TreeListener extends EventListener {
  void nodeExpanded(TreeEvent e);

  void nodeCollapsed(TreeEvent e);
}
