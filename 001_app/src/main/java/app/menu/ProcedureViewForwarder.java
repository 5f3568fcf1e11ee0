/*
 * Routes each action event into onProcedureView on the ProcedureActions owner stored by the
 * constructor, passing the event through.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProcedureViewForwarder implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        owner.onProcedureView(event);
    }

    ProcedureActions owner;

    ProcedureViewForwarder(final ProcedureActions argOwner) {
        
        owner = argOwner;
    }
}
