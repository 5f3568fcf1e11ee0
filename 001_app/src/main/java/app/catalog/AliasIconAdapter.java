/*
 * Supplies the explorer pieces for a stored-statement node: the stored-statements panel taken from
 * the BrowsePanel, a new StoredStatementMenu over the inherited node, and a shared image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.StoredStatementMenu;

import java.awt.Image;

class AliasIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getStoredStatementsPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The image sits in this class's static field, so the first non-null lookup through the app
    // context serves every later instance, whatever panel is passed.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getStoredStatementImage(
                    databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new StoredStatementMenu(super.node);
  }
}
