/*
 * Forwards key presses on the delete-column button to TableEditPanel.buttonDeleteColumn_keyPressed
 * on the stored panel.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyEvent;

class TableEditPanel_buttonDeleteColumn_keyAdapter extends java.awt.event.KeyAdapter {

  TableEditPanel adaptee;

  public void keyPressed(KeyEvent e) {

    adaptee.buttonDeleteColumn_keyPressed(e);

  }

  TableEditPanel_buttonDeleteColumn_keyAdapter(TableEditPanel adaptee) {

    this.adaptee = adaptee;

  }
}
