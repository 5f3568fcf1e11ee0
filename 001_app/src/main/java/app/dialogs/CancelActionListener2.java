/*
 * Routes each action event to PasswordDialog.onCancel, which records RESULT_CANCEL and disposes
 * the dialog; PasswordDialog registers it on its Cancel button.
 */
package app.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener2 implements ActionListener {

    PasswordDialog dialog;
    
    public void actionPerformed(ActionEvent evt) {
        dialog.onCancel(evt);
    }
    
    CancelActionListener2(PasswordDialog dialog) {
        this.dialog = dialog;
    }
}
