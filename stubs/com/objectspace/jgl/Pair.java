// Stand-in for the JGL Pair: a two-slot holder with public first and second fields.
package com.objectspace.jgl;

public class Pair {
  public Object first;
  public Object second;

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public String toString() {
    return "Pair( " + first + ", " + second + " )";
  }
}
