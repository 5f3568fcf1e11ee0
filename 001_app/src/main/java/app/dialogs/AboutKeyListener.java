/*
 * Forwards every key press received by the component it listens to into AboutDialog's onEnterKey
 * handler.
 */
package app.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AboutKeyListener extends KeyAdapter {
    AboutDialog target;
    
    public void keyPressed(KeyEvent evt) {
        target.onEnterKey(evt);
    }
    
    AboutKeyListener(AboutDialog target) {
        this.target = target;
    }
    
}
