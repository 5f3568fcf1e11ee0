// Stand-in for the JBCL GraphSubfocusAdapter: empty GraphSubfocusListener to subclass.
package com.borland.jbcl.model;

import com.borland.jb.util.VetoException;

public class GraphSubfocusAdapter implements GraphSubfocusListener {
  public void subfocusChanging(GraphSubfocusEvent e) throws VetoException {
  }

  public void subfocusChanged(GraphSubfocusEvent e) {
  }
}
