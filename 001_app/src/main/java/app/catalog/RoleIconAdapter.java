/*
 * Maps a node to the single check panel, a CheckMenu2 on the inherited node, and the check image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.CheckMenu2;

import java.awt.Image;

class RoleIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getCheckPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The image is cached per class, so the first non-null lookup serves every instance regardless
    // of the panel passed.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.getCheckImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new CheckMenu2(super.node);
  }
}
