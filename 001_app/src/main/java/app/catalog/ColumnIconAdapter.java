/*
 * Provides the public-key panel and an ImplMenu for a node, with an icon worked out per table on
 * each call.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.ImplMenu;

import java.awt.Image;

class ColumnIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getPubKeyPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The node must be a PublicationTableNode or the cast throws ClassCastException; the static
    // icon field plays no part here.
    return databaseexplorerpanel.iconFor(((PublicationTableNode)
                              super.node).getTableRef());
  }

  public BaseMenu createEditorModel() {
    return new ImplMenu(super.node);
  }
}
