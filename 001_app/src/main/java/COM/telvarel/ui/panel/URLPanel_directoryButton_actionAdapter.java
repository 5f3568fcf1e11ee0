/*
 * Forwards clicks on URLPanel's Directory button to directoryButton_actionPerformed, which opens
 * the directory browser.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class URLPanel_directoryButton_actionAdapter implements ActionListener
{
    URLPanel adaptee;

    public void actionPerformed(ActionEvent e)
    {
        adaptee.directoryButton_actionPerformed(e);
    }

    URLPanel_directoryButton_actionAdapter(URLPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
