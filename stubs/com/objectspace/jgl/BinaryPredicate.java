// Stand-in for the JGL BinaryPredicate: a two-argument test, used as the ordering of a sort.
package com.objectspace.jgl;

public interface BinaryPredicate {
  boolean execute(Object first, Object second);
}
