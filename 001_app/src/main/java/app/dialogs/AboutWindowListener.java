/*
 * Passes the closing event of the window it is registered on to AboutDialog.onClosing; the adapter
 * leaves every other window event empty.
 */
package app.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AboutWindowListener extends WindowAdapter {
    
    AboutDialog target;
    
    public void windowClosing(WindowEvent evt) {
        target.onClosing(evt);
    }
    
    AboutWindowListener(AboutDialog target) {
        this.target = target;
    }
}
