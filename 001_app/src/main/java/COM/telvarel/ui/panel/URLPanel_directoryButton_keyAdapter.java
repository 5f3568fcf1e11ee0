/*
 * Forwards key presses on URLPanel's Directory button to directoryButton_keyPressed, which browses
 * on Enter.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class URLPanel_directoryButton_keyAdapter extends KeyAdapter
{
    URLPanel adaptee;

    public void keyPressed(KeyEvent e)
    {
        adaptee.directoryButton_keyPressed(e);
    }

    URLPanel_directoryButton_keyAdapter(URLPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
