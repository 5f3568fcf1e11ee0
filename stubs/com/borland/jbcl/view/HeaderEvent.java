// Stand-in for the JBCL HeaderEvent: a grid header cell was clicked; the source is the HeaderView.
package com.borland.jbcl.view;

import java.util.EventObject;

public class HeaderEvent extends EventObject {
  private final int index;

  public HeaderEvent(HeaderView source, int index) {
    super(source);
    this.index = index;
  }

  /** The clicked row (row header) or column (column header), as a model index. */
  public int getIndex() {
    return index;
  }
}
