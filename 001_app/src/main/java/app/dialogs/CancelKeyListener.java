/*
 * Forwards every key press on the component it listens to into SaveChangesDialog.onCancelKey; the
 * adapter leaves other key events empty.
 */
package app.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CancelKeyListener extends KeyAdapter {
    SaveChangesDialog target;
    
    public void keyPressed(KeyEvent evt) {
        target.onCancelKey(evt);
    }
    
    CancelKeyListener(SaveChangesDialog target) {
        this.target = target;
    }
    
}
