/*
 * Hands each action event from the Cancel button to
 * DriverDatabaseListPanel.cancelButton_actionPerformed, which disposes of the dialog.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DriverDatabaseListPanel_cancelButton_actionAdapter implements ActionListener {
  DriverDatabaseListPanel adaptee;

  DriverDatabaseListPanel_cancelButton_actionAdapter(DriverDatabaseListPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
