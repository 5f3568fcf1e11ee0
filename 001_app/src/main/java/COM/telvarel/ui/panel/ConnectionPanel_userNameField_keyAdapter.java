/*
 * Forwards key presses in ConnectionPanel's user name field to userNameField_keyPressed, which
 * marks the connection settings as edited.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConnectionPanel_userNameField_keyAdapter extends KeyAdapter {
  ConnectionPanel adaptee;

  ConnectionPanel_userNameField_keyAdapter(ConnectionPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.userNameField_keyPressed(e);
  }
}
