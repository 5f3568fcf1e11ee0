/*
 * Routes each action event from the component it is registered on to AboutDialog.onOk, passing the
 * event unchanged.
 */
package app.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutOkActionListener implements ActionListener {
    AboutDialog target;
    
    public void actionPerformed(ActionEvent evt) {
        target.onOk(evt);
    }
    
    AboutOkActionListener(AboutDialog target) {
        this.target = target;
    }
}
