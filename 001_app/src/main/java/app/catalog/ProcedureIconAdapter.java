/*
 * Maps a node to the table panel, a TableMenu3 on the inherited node, and the table image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.TableMenu3;

import java.awt.Image;

class ProcedureIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getTablePanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // A lookup happens only while the static cache is null; a null result leaves it empty and the
    // next call tries again.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext
                 .getTableImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new TableMenu3(super.node);
  }
}
