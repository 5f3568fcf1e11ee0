/*
 * Forwards every key press on the component it listens to into SaveChangesDialog.onOkKey; the
 * adapter leaves other key events empty.
 */
package app.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OkKeyListener extends KeyAdapter {
    SaveChangesDialog target;
    
    public void keyPressed(KeyEvent evt) {
        target.onOkKey(evt);
    }
    
    OkKeyListener(SaveChangesDialog target) {
        this.target = target;
    }
}
