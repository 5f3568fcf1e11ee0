package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to onNew on its KeyMenu owner.
 */
class EntryNewForwarder implements ActionListener {

    public void actionPerformed(ActionEvent actionevent) {
        owner.onNew(actionevent);
    }

    KeyMenu owner;

    EntryNewForwarder(final KeyMenu argOwner) {
        super();
        owner = argOwner;
    }
}
