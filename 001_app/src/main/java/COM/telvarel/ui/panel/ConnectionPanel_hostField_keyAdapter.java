/*
 * Forwards key presses in ConnectionPanel's host field to hostField_keyPressed, which marks the
 * connection settings as edited.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConnectionPanel_hostField_keyAdapter extends KeyAdapter {
  ConnectionPanel adaptee;

  ConnectionPanel_hostField_keyAdapter(ConnectionPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.hostField_keyPressed(e);
  }
}
