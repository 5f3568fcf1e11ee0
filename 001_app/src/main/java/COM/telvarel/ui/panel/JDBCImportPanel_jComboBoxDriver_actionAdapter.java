/*
 * Forwards action events from the driver combo box to jComboBoxDriver_actionPerformed, which moves
 * the URL box to the matching entry.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------------------------
// class JDBCImportPanel_jComboBoxDriver_actionAdapter - class
//----------------------------------------------------------------------

class JDBCImportPanel_jComboBoxDriver_actionAdapter
    implements ActionListener {
    JDBCImportPanel adaptee;

    /**
     * Editable combo boxes fire this both for picks from the list and for edits committed in the
     * editor.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.jComboBoxDriver_actionPerformed(e);
    }

    JDBCImportPanel_jComboBoxDriver_actionAdapter(JDBCImportPanel adaptee) {
        this.adaptee = adaptee;
    }
} //end class JDBCImportPanel_jComboBoxDriver_actionAdapter
