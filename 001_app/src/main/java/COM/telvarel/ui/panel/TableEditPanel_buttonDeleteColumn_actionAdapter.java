/*
 * Forwards clicks on the delete-column button to TableEditPanel.buttonDeleteColumn_actionPerformed
 * on the stored panel.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;

class TableEditPanel_buttonDeleteColumn_actionAdapter implements java.awt.event.ActionListener {

  TableEditPanel adaptee;

  public void actionPerformed(ActionEvent e) {

    adaptee.buttonDeleteColumn_actionPerformed(e);

  }

  TableEditPanel_buttonDeleteColumn_actionAdapter(TableEditPanel adaptee) {

    this.adaptee = adaptee;

  }
}
