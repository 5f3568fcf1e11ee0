/*
 * Forwards every key press received by the component it listens to into AboutDialog's onOkKey
 * handler.
 */
package app.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AboutKeyHandler extends KeyAdapter {
    AboutDialog target;
    
    public void keyPressed(KeyEvent evt) {
        target.onOkKey(evt);
    }
    
    AboutKeyHandler(AboutDialog target) {
        this.target = target;
    }
    
}
