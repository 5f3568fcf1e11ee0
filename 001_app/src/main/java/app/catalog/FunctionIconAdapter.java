/*
 * Maps a node to the publication checks panel, a PlaceholderMenu on the inherited node, and the
 * check image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.PlaceholderMenu;

import java.awt.Image;

class FunctionIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getPubChecksPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The check image is fetched only while this class's static cache is null, then reused by
    // every instance.
    if (icon == null) icon = databaseexplorerpanel.appContext.getCheckImage(databaseexplorerpanel);
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new PlaceholderMenu(super.node);
  }
}
