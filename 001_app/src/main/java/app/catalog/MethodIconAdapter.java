/*
 * Maps a node to the publication triggers panel, a TriggerMenu2 on the inherited node, and the
 * trigger image.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.TriggerMenu2;

import java.awt.Image;

class MethodIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel databaseexplorerpanel) {
    return databaseexplorerpanel.getPubTriggersPanel();
  }

  public Image createIcon(BrowsePanel databaseexplorerpanel) {
    // The trigger image is fetched only while the static cache is null; after that every instance
    // returns the same image.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext
                 .getTriggerImage(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new TriggerMenu2(super.node);
  }
}
