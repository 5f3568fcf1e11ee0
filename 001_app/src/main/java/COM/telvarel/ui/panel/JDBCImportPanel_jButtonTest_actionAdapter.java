/*
 * Forwards test button clicks to the panel's jButtonTest_actionPerformed; jbInit registers one of
 * these with the panel it builds.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------------------------
// class JDBCImportPanel_jButtonTest_actionAdapter - class
//----------------------------------------------------------------------

class JDBCImportPanel_jButtonTest_actionAdapter
    implements ActionListener {
    JDBCImportPanel adaptee;

    /**
     * The target method is package-private, so this adapter must stay in the panel's package.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.jButtonTest_actionPerformed(e);
    }

    JDBCImportPanel_jButtonTest_actionAdapter(JDBCImportPanel adaptee) {
        this.adaptee = adaptee;
    }
} //end class JDBCImportPanel_jButtonTest_actionAdapter
