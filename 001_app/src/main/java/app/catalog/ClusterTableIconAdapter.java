/*
 * Returns the single jar-file panel, a JarFileMenu2 built on the inherited node, and the jar-file
 * image fetched through the app context.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.JarFileMenu2;

import java.awt.Image;

class ClusterTableIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel  databaseexplorerpanel) {
    return databaseexplorerpanel.getJarFilePanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // This class has its own static icon field, so it looks up and keeps the jar-file image
    // separately from other adapters.
    if (icon == null) {
       icon = databaseexplorerpanel.appContext
                    .getJarFileImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new JarFileMenu2(super.node);
  }
}
