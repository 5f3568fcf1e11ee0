// Stand-in for the JBCL XYConstraints: the bounds of a child in an XYLayout; a width or height of -1 means the preferred one.
package com.borland.jbcl.layout;

public class XYConstraints {
  public int x;
  public int y;
  public int width;
  public int height;

  public XYConstraints() {
    this(0, 0, -1, -1);
  }

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
