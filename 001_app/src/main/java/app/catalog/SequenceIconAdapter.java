/*
 * Maps a node to the publication views panel, a PubViewMenu2 on the inherited node, and the view
 * image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.PubViewMenu2;

import java.awt.Image;

class SequenceIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getPubViewsPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // Only an empty static cache triggers the lookup through the app context; a stored image is
    // returned to every instance.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext
                 .getViewImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new PubViewMenu2(super.node);
  }
}
