/*
 * Maps a node to the publication view panel, a PubViewMenu on the inherited node, and the view
 * image kept in a static field.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.PubViewMenu;

import java.awt.Image;

class ConstraintIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getPubViewPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // If getViewImage returns null the cache stays empty, so the lookup is repeated on the next
    // call.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getViewImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new PubViewMenu(super.node);
  }
}
