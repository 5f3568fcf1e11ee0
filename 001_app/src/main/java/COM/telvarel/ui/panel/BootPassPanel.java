/*
 * Small panel that pairs a localized label with a password field for entering a boot password. The
 * constructor lays out the two widgets side by side, and getPassword hands the typed characters to
 * the caller. Layout errors are printed rather than thrown, so construction always returns a
 * panel.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.explorer.ComponentLayoutHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class BootPassPanel extends JPanel
{
  BorderLayout borderLayout = new BorderLayout();
  JLabel bootPassLabel = new JLabel(LocaleManager.getTextMessage("CV_BootPass"));
  JPasswordField bootPassText = new JPasswordField();

  public BootPassPanel()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    this.setLayout(borderLayout);
    bootPassLabel.setMaximumSize(new Dimension(100, 17));
    bootPassLabel.setMinimumSize(new Dimension(100, 17));
    bootPassLabel.setPreferredSize(new Dimension(140, 17));
    bootPassText.setMinimumSize(new Dimension(4, 23));
    // The label sits in the west and keeps its preferred width, while the field in the center
    // takes the remaining width of the 390-pixel row.
    bootPassText.setPreferredSize(new Dimension(150, 15));
    this.setPreferredSize(new Dimension(390, 21));
    this.add(bootPassLabel, BorderLayout.WEST);
    this.add(bootPassText, BorderLayout.CENTER);
    ComponentLayoutHelper.setLabelFor(bootPassLabel, bootPassText);
  }

  /**
   * Returns the field's characters as a char array, which a caller can clear after use instead of
   * keeping a String.
   */
  public char[] getPassword()
  {
    return bootPassText.getPassword();
  }

}
