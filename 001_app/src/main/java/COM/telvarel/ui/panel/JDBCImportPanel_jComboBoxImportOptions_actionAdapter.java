/*
 * Forwards changes in the import options box to jComboBoxImportOptions_actionPerformed, which
 * turns the driver and URL controls on or off.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------------------------
// class JDBCImportPanel_jComboBoxImportOptions_actionAdapter - class
//----------------------------------------------------------------------

class JDBCImportPanel_jComboBoxImportOptions_actionAdapter
    implements ActionListener {
    JDBCImportPanel adaptee;

    /**
     * Calls the panel passed to the constructor, with no null check.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.jComboBoxImportOptions_actionPerformed(e);
    }

    JDBCImportPanel_jComboBoxImportOptions_actionAdapter(JDBCImportPanel adaptee) {
        this.adaptee = adaptee;
    }
} //end class JDBCImportPanel_jComboBoxImportOptions_actionAdapter
