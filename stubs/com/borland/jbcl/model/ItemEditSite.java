// Stand-in for the JBCL ItemEditSite: the view an item editor works in.
package com.borland.jbcl.model;

public interface ItemEditSite {
  /** Ends the edit: post true keeps the editor's value, false drops it. */
  void safeEndEdit(boolean post);
}
