package app.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards windowClosing to target.onClosing; target must be non-null.
 */
class AboutWindowListener extends WindowAdapter {
    
    Body target;
    
    public void windowClosing(WindowEvent evt) {
        target.onClosing(evt);
    }
    
    AboutWindowListener(Body target) {
        this.target = target;
    }
}
