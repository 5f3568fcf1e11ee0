// Stand-in for the JGL VectorArray adapter: lets the JGL algorithms work on a java.util.Vector in place.
package com.objectspace.jgl.adapters;

import java.util.Enumeration;
import java.util.Vector;

public class VectorArray {
  private final Vector vector;

  public VectorArray(Vector vector) {
    this.vector = vector;
  }

  public Vector get() {
    return vector;
  }

  public Enumeration elements() {
    return vector.elements();
  }
}
