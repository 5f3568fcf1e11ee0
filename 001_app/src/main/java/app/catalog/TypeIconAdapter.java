/*
 * Maps a node to the publication alias panel, an AliasMenu3 on the inherited node, and the alias
 * image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.AliasMenu3;

import java.awt.Image;

class TypeIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getPubAliasPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The alias image is looked up once the cache is found null and then kept for every instance
    // of this class.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getAliasImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new AliasMenu3(super.node);
  }
}
