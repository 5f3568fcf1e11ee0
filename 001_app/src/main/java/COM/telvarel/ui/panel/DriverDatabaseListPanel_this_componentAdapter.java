/*
 * Forwards the panel's component-shown events to DriverDatabaseListPanel.this_componentShown,
 * which makes the database list editable.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DriverDatabaseListPanel_this_componentAdapter extends ComponentAdapter {
  DriverDatabaseListPanel adaptee;

  DriverDatabaseListPanel_this_componentAdapter(DriverDatabaseListPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
