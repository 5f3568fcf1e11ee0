/*
 * Passes each click of the panel's back button on to that panel's handler, which steps the query
 * history back one entry.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabaseEditPanel_backButton_actionAdapter implements ActionListener {
  DatabaseEditPanel adaptee;

  DatabaseEditPanel_backButton_actionAdapter(DatabaseEditPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.backButton_actionPerformed(e);
  }
}
