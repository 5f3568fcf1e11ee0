/*
 * Forwards resize events of the URL panel component to the adaptee's urlJPanel_componentResized
 * handler, given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class URLPanel_urlJPanel_componentAdapter extends ComponentAdapter {
   URLPanel adaptee;

   public void componentResized(ComponentEvent e) {
      adaptee.urlJPanel_componentResized(e);
   }

   URLPanel_urlJPanel_componentAdapter(URLPanel adaptee) {
      this.adaptee = adaptee;
   }
}
