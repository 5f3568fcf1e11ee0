/*
 * Base panel with helpers that find the enclosing frame or window, share a last-used path through
 * AppSupport, and center a component on the screen.
 */
package COM.telvarel.ui.panel;

import app.explorer.AppSupport;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class CloudscapePanel extends JPanel
{
  public Frame getFrame()
  {
    // Find the frame which contains this panel.
    Component parent = getParent();
    // Walks up the parent chain and returns null when the panel is not inside a Frame.
    while (parent != null && ! (parent instanceof Frame))
    {
      parent = parent.getParent();
    }
    return((Frame)parent);
  }
  public JFrame getJFrame()
  {
    // Throws ClassCastException if the enclosing frame is an AWT Frame but not a JFrame.
    return((JFrame)getFrame());
  }
  public Window getTopWindow()
  {
    // Find the window which contains this panel.
    Component parent = this;
    // Starts from the panel itself and stops at the first Window, such as a frame or dialog, so
    // the panel must already be inside a window.
    while (!(parent instanceof Window))
    {
      parent = parent.getParent();
    }
    return((Window)parent);
  }

  public String getLastPath()
  {
    // The path is held in AppSupport, so every panel reads and writes the same value.
    return AppSupport.getStoredLastPath();
  }
  public void setLastPath(String lastPath)
  {
    AppSupport.setStoredLastPath(lastPath);
  }
  

  public static void centerOnScreen(Component component)
  {
    // Center the component on the screen.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension windowSize = component.getSize();
    // A screen 1024 wide and a component 400 wide give x = (1024 - 400) / 2 = 312; a component
    // larger than the screen gets a negative offset.
    component.setLocation
      ( (screenSize.width - windowSize.width)/2 ,(screenSize.height - windowSize.height)/2 );
  }
}
