/*
 * Routes each action event from the item it is attached to into onNewArchive on the ArchiveActions
 * owner it was built with.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveNewForwarder implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        owner.onNewArchive(event);
    }

    ArchiveActions owner;

    ArchiveNewForwarder(final ArchiveActions argOwner) {
        super();
        owner = argOwner;
    }
}
