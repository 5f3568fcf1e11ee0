/*
 * Forwards each action event to the held TableMenu3's onDeleteColumn method.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteColumnListener implements ActionListener {
    TableMenu3 menu;
    public void actionPerformed(ActionEvent e){menu.onDeleteColumn(e);}
    DeleteColumnListener(TableMenu3 menu){
        this.menu = menu;
    }
}
