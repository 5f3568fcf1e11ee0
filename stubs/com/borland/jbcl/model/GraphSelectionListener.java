// Stand-in for the JBCL GraphSelectionListener: hears tree selection changes.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface GraphSelectionListener extends EventListener {
  void selectionChanged(GraphSelectionEvent e);
}
