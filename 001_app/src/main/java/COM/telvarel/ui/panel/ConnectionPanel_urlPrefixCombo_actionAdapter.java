/*
 * Forwards action events from the URL prefix combo's text editor to
 * urlPrefixComboEditor_actionPerformed, which may apply custom-prefix handling.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

class ConnectionPanel_urlPrefixCombo_actionAdapter implements java.awt.event.ActionListener {
  ConnectionPanel adaptee;

  ConnectionPanel_urlPrefixCombo_actionAdapter(ConnectionPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.urlPrefixComboEditor_actionPerformed(e);
  }
}
