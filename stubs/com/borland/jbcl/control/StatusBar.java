// Stand-in for the JBCL StatusBar: a one-line status text in a bevelled panel.
package com.borland.jbcl.control;

import java.awt.BorderLayout;
import java.awt.Insets;
import javax.swing.JLabel;

public class StatusBar extends BevelPanel {
  private final JLabel label = new JLabel(" ");

  public StatusBar() {
    setLayout(new BorderLayout());
    setMargins(new Insets(1, 3, 1, 3));
    add(label, BorderLayout.CENTER);
  }

  public void setText(String text) {
    // An empty label would collapse the bar's height.
    label.setText(text == null || text.length() == 0 ? " " : text);
  }
}
