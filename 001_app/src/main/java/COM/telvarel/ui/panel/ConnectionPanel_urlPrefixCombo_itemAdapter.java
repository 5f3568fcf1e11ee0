/*
 * Forwards selection changes of the URL prefix combo to urlPrefixCombo_itemStateChanged, which
 * reapplies prefix defaults and marks edits.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;

class ConnectionPanel_urlPrefixCombo_itemAdapter implements java.awt.event.ItemListener {
  ConnectionPanel adaptee;

  ConnectionPanel_urlPrefixCombo_itemAdapter(ConnectionPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.urlPrefixCombo_itemStateChanged(e);
  }
}
