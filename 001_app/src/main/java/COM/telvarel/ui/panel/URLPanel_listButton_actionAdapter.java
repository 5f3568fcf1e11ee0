/*
 * Forwards clicks on URLPanel's List button to listButton_actionPerformed, which opens the list
 * dialog.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class URLPanel_listButton_actionAdapter implements ActionListener
{
    URLPanel adaptee;

    public void actionPerformed(ActionEvent e)
    {
        adaptee.listButton_actionPerformed(e);
    }

    URLPanel_listButton_actionAdapter(URLPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
