package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to onNew on its EntryMenu owner.
 */
class EntryNewForwarder implements ActionListener {

    public void actionPerformed(ActionEvent actionevent) {
        owner.onNew(actionevent);
    }

    EntryMenu owner;

    EntryNewForwarder(final EntryMenu argOwner) {
        super();
        owner = argOwner;
    }
}
