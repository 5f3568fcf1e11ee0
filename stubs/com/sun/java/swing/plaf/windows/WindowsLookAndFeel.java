// Stand-in for the Swing 1.1 WindowsLookAndFeel, absent from this JDK: the Metal look under the Windows name.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
  public String getName() {
    return "Windows";
  }

  public String getID() {
    return "Windows";
  }
}
