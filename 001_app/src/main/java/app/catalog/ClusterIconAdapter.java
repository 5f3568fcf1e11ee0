/*
 * Maps a node to the jar-files panel, a JarFileMenu built on the inherited node, and the jar-file
 * image from the panel's app context.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.JarFileMenu;

import java.awt.Image;

class ClusterIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getJarFilesPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The static cache means that once an image is stored, later calls ignore the panel argument
    // for all instances.
    if (icon == null) icon = databaseexplorerpanel.appContext
                                  .getJarFileImage(databaseexplorerpanel);
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new JarFileMenu(super.node);
  }
}
