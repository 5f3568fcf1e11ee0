/*
 * Maps a node to the alias panel, an AliasMenu2 on the inherited node, and the alias image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.AliasMenu2;
import app.menu.BaseMenu;

import java.awt.Image;

class RoutineIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getAliasPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The alias image is fetched once it is missing and then kept in the static field for all
    // instances.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getAliasImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new AliasMenu2(super.node);
  }
}
