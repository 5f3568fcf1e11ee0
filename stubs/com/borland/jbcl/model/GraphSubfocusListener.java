// Stand-in for the JBCL GraphSubfocusListener: hears subfocus moves and may veto them beforehand.
package com.borland.jbcl.model;

import com.borland.jb.util.VetoException;
import java.util.EventListener;

public interface GraphSubfocusListener extends EventListener {
  /** Throw VetoException to keep the subfocus where it is. */
  void subfocusChanging(GraphSubfocusEvent e) throws VetoException;

  void subfocusChanged(GraphSubfocusEvent e);
}
