/*
 * Forwards key presses in ConnectionPanel's port field to portField_keyPressed, which marks the
 * connection settings as edited.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConnectionPanel_portField_keyAdapter extends KeyAdapter {
  ConnectionPanel adaptee;

  ConnectionPanel_portField_keyAdapter(ConnectionPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.portField_keyPressed(e);
  }
}
