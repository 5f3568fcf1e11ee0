/*
 * Forwards resize events of URLPanel's button row to its buttonsPanel_componentResized handler.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class URLPanel_buttonsPanel_componentAdapter extends ComponentAdapter
{
    URLPanel adaptee;

    public void componentResized(ComponentEvent e)
    {
        adaptee.buttonsPanel_componentResized(e);
    }

    URLPanel_buttonsPanel_componentAdapter(URLPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
