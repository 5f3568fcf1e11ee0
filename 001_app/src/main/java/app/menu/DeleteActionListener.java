/*
 * Routes each action event from its item to the stored KeyMenu's onDelete, so that menu decides
 * what deletion does.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionListener implements ActionListener {
  KeyMenu target;

  public void actionPerformed(ActionEvent e) {
    target.onDelete(e);
  }

  DeleteActionListener(KeyMenu c) {
    target = c;
  }
}
