/*
 * Adapts a Swing action event into a call on ArchiveActions.onArchiveAction, passing the event
 * unchanged to the owner given at construction.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveForwarder implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        this.owner.onArchiveAction(event);
    }

    ArchiveActions owner;

    ArchiveForwarder(final ArchiveActions argOwner) {
        super();
        this.owner = argOwner;
    }
}
