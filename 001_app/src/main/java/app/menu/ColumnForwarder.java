/*
 * Sends each action event from the new-column item to onNewColumn on the ColumnMenu passed to the
 * constructor.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnForwarder implements ActionListener {

    public void actionPerformed(ActionEvent event) {
        owner.onNewColumn(event);
    }

    ColumnMenu owner;

    ColumnForwarder(final ColumnMenu argOwner) {
        
        owner = argOwner;
    }
}
