/*
 * Forwards key presses on the new-column button to TableEditPanel.buttonNewColumn_keyPressed on
 * the stored panel.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyEvent;

class TableEditPanel_buttonNewColumn_keyAdapter extends java.awt.event.KeyAdapter {

  TableEditPanel adaptee;

  public void keyPressed(KeyEvent e) {

    adaptee.buttonNewColumn_keyPressed(e);

  }

  TableEditPanel_buttonNewColumn_keyAdapter(TableEditPanel adaptee) {

    this.adaptee = adaptee;

  }
}
