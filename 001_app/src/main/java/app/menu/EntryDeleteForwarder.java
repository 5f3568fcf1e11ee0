package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to onDelete on its KeyMenu owner.
 */
class EntryDeleteForwarder implements ActionListener {

    public void actionPerformed(ActionEvent actionevent) {
        owner.onDelete(actionevent);
    }

    KeyMenu owner;

    EntryDeleteForwarder(final KeyMenu argOwner) {
        super();
        owner = argOwner;
    }
}
