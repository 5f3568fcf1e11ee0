/*
 * Maps a node to the checks panel, a CheckMenu on the inherited node, and the check image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.CheckMenu;

import java.awt.Image;

class PackageIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getChecksPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The check image is cached in this class's own static field, apart from the caches of other
    // adapters that fetch the same image.
    if (icon == null) icon = databaseexplorerpanel.appContext.getCheckImage(databaseexplorerpanel);
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new CheckMenu(super.node);
  }
}
