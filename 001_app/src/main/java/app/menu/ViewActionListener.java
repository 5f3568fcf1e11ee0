/*
 * Forwards each action event to the held FileMenu's onFileNew method.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewActionListener implements ActionListener {
    FileMenu view;
    public void actionPerformed(ActionEvent e){
        view.onFileNew(e);
    }
    ViewActionListener(FileMenu view){
        this.view = view;
    }
}
