/*
 * Hands each action event from the OK button to DriverDatabaseListPanel.okButton_actionPerformed,
 * which records the selected database name.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DriverDatabaseListPanel_okButton_actionAdapter implements ActionListener {
  DriverDatabaseListPanel adaptee;

  DriverDatabaseListPanel_okButton_actionAdapter(DriverDatabaseListPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}
