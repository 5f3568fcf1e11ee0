/*
 * Maps a node to the publication check panel, an ImplementationMenu on the inherited node, and the
 * check image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.ImplementationMenu;

import java.awt.Image;

class TriggerIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getPubCheckPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The check image is fetched through the app context while this static cache is null and then
    // reused.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getCheckImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new ImplementationMenu(super.node);
  }
}
