/*
 * Forwards key presses on URLPanel's List button to listButton_keyPressed, which acts on Enter.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class URLPanel_listButton_keyAdapter extends KeyAdapter
{
    URLPanel adaptee;

    public void keyPressed(KeyEvent e)
    {
        adaptee.listButton_keyPressed(e);
    }

    URLPanel_listButton_keyAdapter(URLPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
