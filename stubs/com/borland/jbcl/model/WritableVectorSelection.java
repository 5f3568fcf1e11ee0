// Stand-in for the JBCL WritableVectorSelection: the selected indices of a list.
package com.borland.jbcl.model;

public interface WritableVectorSelection {
  int[] getAll();

  int getCount();
}
