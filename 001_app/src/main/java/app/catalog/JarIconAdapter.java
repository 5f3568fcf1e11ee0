package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.DatabaseExplorerPanel;
import app.menu.BaseMenu;
import app.menu.ProcedureMenu;

import java.awt.Image;

class JarIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(DatabaseExplorerPanel databaseexplorerpanel) {
    return databaseexplorerpanel.getDatabasePanel();
  }

  public Image createIcon(DatabaseExplorerPanel databaseexplorerpanel) {
    // The jar icon is loaded on first request and reused from then on. A null result from the
    // loader is retried on the next call.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.loadJarIcon(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new ProcedureMenu(super.node);
  }
}
