package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to onDelete on its EntryMenu owner.
 */
class EntryDeleteForwarder implements ActionListener {

    public void actionPerformed(ActionEvent actionevent) {
        owner.onDelete(actionevent);
    }

    EntryMenu owner;

    EntryDeleteForwarder(final EntryMenu argOwner) {
        super();
        owner = argOwner;
    }
}
