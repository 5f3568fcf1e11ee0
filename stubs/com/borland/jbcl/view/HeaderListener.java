// Stand-in for the JBCL HeaderListener: hears clicks on grid headers.
package com.borland.jbcl.view;

import java.util.EventListener;

public interface HeaderListener extends EventListener {
  void headerItemClicked(HeaderEvent e);
}
