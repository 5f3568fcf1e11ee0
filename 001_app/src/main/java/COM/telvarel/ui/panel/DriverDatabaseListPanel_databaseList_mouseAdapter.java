/*
 * Forwards mouse releases on the database list to
 * DriverDatabaseListPanel.databaseList_mouseReleased, where a double click commits the selection.
 */
package COM.telvarel.ui.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DriverDatabaseListPanel_databaseList_mouseAdapter extends MouseAdapter {
  DriverDatabaseListPanel adaptee;

  DriverDatabaseListPanel_databaseList_mouseAdapter(DriverDatabaseListPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.databaseList_mouseReleased(e);
  }
}
