// Stand-in for the JBCL BasicSingletonContainer: a one-item model; the project only constructs it.
package com.borland.jbcl.model;

public class BasicSingletonContainer {
}
