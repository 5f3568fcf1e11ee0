/*
 * Maps a node to the tables panel, a TableMenu on the inherited node, and the table image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.TableMenu;

import java.awt.Image;

class SchemaIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getTablesPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The table image is stored in this class's static field after the first non-null lookup and
    // reused thereafter.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getTableImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new TableMenu(super.node);
  }
}
