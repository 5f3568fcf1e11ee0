package COM.telvarel.ui.tabbed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Routes the tool bar's resize to this_componentResized, which lays the buttons out again.
 */
class TabbedToolBar_this_componentAdapter extends ComponentAdapter {
  TabbedToolBar adaptee;

  TabbedToolBar_this_componentAdapter(TabbedToolBar adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
