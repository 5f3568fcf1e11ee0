/*
 * Forwards clicks on the new-column button to TableEditPanel.buttonNewColumn_actionPerformed on
 * the stored panel.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

class TableEditPanel_buttonNewColumn_actionAdapter implements java.awt.event.ActionListener {

  TableEditPanel adaptee;

  public void actionPerformed(ActionEvent e) {

    adaptee.buttonNewColumn_actionPerformed(e);

  }

  TableEditPanel_buttonNewColumn_actionAdapter(TableEditPanel adaptee) {

    this.adaptee = adaptee;

  }
}
