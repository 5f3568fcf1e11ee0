/*
 * Routes each action event from the component it is registered on to SaveChangesDialog.onCancel,
 * passing the event through unchanged.
 */
package app.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {

    SaveChangesDialog target;
    
    public void actionPerformed(ActionEvent evt) {
        target.onCancel(evt);
    }
    
    CancelActionListener(SaveChangesDialog target) {
        this.target = target;
    }
}
