/*
 * Adapter with nothing to show: the panel, icon and menu it returns are null on every call.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;

import java.awt.Image;

class NullIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return null;
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {

    return null;
  }

  public BaseMenu createEditorModel() {
    return null;
  }
}
