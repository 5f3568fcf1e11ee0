/*
 * Routes each action event to ExceptionDialog.onOk, which disposes the dialog; ExceptionDialog
 * registers it on its OK button.
 */
package app.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ErrorOkListener implements ActionListener {

    ExceptionDialog dialog;
    
    public void actionPerformed(ActionEvent evt) {
        dialog.onOk(evt);
    }
    
    ErrorOkListener(ExceptionDialog dialog) {
        this.dialog = dialog;
    }
    
}
