// Stand-in for the JGL Sorting algorithms: sorts a sequence in place by a "less than" predicate.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import java.util.Vector;

public final class Sorting {
  private Sorting() {
  }

  public static void sort(VectorArray array, final BinaryPredicate less) {
    Vector v = array.get();
    synchronized (v) {
      v.sort((a, b) -> less.execute(a, b) ? -1 : (less.execute(b, a) ? 1 : 0));
    }
  }
}
