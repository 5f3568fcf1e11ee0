/*
 * Gives domain nodes the domains panel and an AbstractMenuView, but no icon: createIcon writes a
 * line to standard output and returns null.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.AbstractMenuView;
import app.menu.BaseMenu;

import java.awt.Image;

class DomainIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getDomainsPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The static icon field is never assigned, so this message is printed every time an image is
    // requested.
    System.out.println(
      "Image requested in DomainsDomainGUI in GUIAdapter().java, returning null.");
    return null;

  }

  public BaseMenu createEditorModel() {
    return new AbstractMenuView(super.node);
  }
}
