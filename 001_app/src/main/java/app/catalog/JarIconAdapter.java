/*
 * Maps a node to the database panel, a ScriptMenuSource on the inherited node, and the database
 * image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.ScriptMenuSource;

import java.awt.Image;

class JarIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getDatabasePanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The database image is looked up through the app context only while the static cache is
    // empty, then shared by every instance.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getDatabaseImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new ScriptMenuSource(super.node);
  }
}
