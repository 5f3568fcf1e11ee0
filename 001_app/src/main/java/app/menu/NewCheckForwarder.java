/*
 * Forwards each action event from its menu item to onNewCheck on the CheckMenu2 supplied at
 * construction.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewCheckForwarder implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        owner.onNewCheck(event);
    }

    CheckMenu2 owner;

    NewCheckForwarder(final CheckMenu2 argOwner) {
        super();
        owner = argOwner;
    }
}
