/*
 * Routes each action event from the component it is registered on to SaveChangesDialog.onOk,
 * passing the event through unchanged.
 */
package app.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {

    SaveChangesDialog target;
    
    public void actionPerformed(ActionEvent evt) {
        target.onOk(evt);
    }
    
    OkActionListener(SaveChangesDialog target) {
        this.target = target;
    }
}
