/*
 * Routes each action event to PasswordDialog.onOk, which stores the entered password, sets
 * RESULT_OK and disposes the dialog.
 */
package app.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordOkListener implements ActionListener {

    PasswordDialog dialog;
    
    public void actionPerformed(ActionEvent evt) {
        dialog.onOk(evt);
    }
    
    PasswordOkListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }
}
