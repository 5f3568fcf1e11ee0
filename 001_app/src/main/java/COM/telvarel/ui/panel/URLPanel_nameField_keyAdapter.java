/*
 * Forwards each key press in the URLPanel name field to the adaptee's nameField_keyPressed
 * handler.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class URLPanel_nameField_keyAdapter extends KeyAdapter {
   URLPanel adaptee;

   public void keyPressed(KeyEvent e) {
      adaptee.nameField_keyPressed(e);
   }

    URLPanel_nameField_keyAdapter(URLPanel adaptee) {
      this.adaptee = adaptee;
   }
}
