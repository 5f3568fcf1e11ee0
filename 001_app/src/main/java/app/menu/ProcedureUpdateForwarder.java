/*
 * Routes each action event from its item into onProcedureUpdate on the ProcedureActions owner
 * given to the constructor, passing the event unchanged.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProcedureUpdateForwarder implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        owner.onProcedureUpdate(event);
    }

    ProcedureActions owner;

    ProcedureUpdateForwarder(final ProcedureActions argOwner) {
        super();
        owner = argOwner;
    }
}
