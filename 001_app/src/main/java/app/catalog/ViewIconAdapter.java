/*
 * Maps a node to the view panel, a ViewPopupMenu on the inherited node, and the view image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.ViewPopupMenu;

import java.awt.Image;

class ViewIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getViewPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The view image is cached statically after the first non-null lookup, so later calls ignore
    // the panel passed.
    if (icon == null) icon = databaseexplorerpanel.appContext.getViewImage(databaseexplorerpanel);
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new ViewPopupMenu(super.node);
  }
}
