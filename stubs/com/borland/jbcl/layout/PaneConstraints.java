// Stand-in for the JBCL PaneConstraints: names a pane, the pane it splits, the side it takes ("Root", "Left", "Right", "Top", "Bottom") and its share.
package com.borland.jbcl.layout;

public class PaneConstraints {
  public static final String ROOT = "Root";
  public static final String LEFT = "Left";
  public static final String RIGHT = "Right";
  public static final String TOP = "Top";
  public static final String BOTTOM = "Bottom";

  public String name;
  public String splitComponentName;
  public String position;
  /** Share of the split area this pane takes, 0 to 1. */
  public float proportion;

  public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
    this.name = name;
    this.splitComponentName = splitComponentName;
    this.position = position;
    this.proportion = proportion;
  }
}
