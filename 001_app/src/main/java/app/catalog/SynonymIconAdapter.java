/*
 * Maps a node to the single stored-statement panel, a StatementPopupMenu on the inherited node,
 * and the stored-statement image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.StatementPopupMenu;

import java.awt.Image;

class SynonymIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getStoredStatementPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // This class keeps its own static copy of the stored-statement image, fetched while the cache
    // is null and shared by all instances afterwards.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getStoredStatementImage(
                      databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new StatementPopupMenu(super.node);
  }
}
