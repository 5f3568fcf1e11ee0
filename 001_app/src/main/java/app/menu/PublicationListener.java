/*
 * Adapter that passes every action event it receives to ScriptMenuSource.onNewPublication, where
 * repeated delivery of one event is filtered.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PublicationListener implements ActionListener {
  ScriptMenuSource target;

  public void actionPerformed(ActionEvent e) {
    target.onNewPublication(e);
  }

  PublicationListener(ScriptMenuSource c) {
    target = c;
  }
}
