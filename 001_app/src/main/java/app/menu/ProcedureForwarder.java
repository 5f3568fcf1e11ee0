/*
 * Adapts Swing action events to ProcedureActions: every event received is passed unchanged to
 * onProcedureAction on the owner set at construction.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProcedureForwarder implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        this.owner.onProcedureAction(event);
    }

    ProcedureActions owner;

    ProcedureForwarder(final ProcedureActions argOwner) {
        super();
        this.owner = argOwner;
    }
}
