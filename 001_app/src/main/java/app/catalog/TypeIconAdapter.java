package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.DatabaseExplorerPanel;
import app.menu.BaseMenu;
import app.menu.TypeMenu;

import java.awt.Image;

class TypeIconAdapter extends NodeMenuBuilder {
  protected static Image icon;

  public EditPanel createEditPanel(DatabaseExplorerPanel databaseexplorerpanel) {
    return databaseexplorerpanel.getPubAliasPanel();
  }

  public Image createIcon(DatabaseExplorerPanel databaseexplorerpanel) {
    // The type icon is cached per class on first request. RoutineIconAdapter calls the same loader
    // but keeps its own copy.
    if (icon == null) {
        icon = databaseexplorerpanel.appContext.loadTypeIcon(databaseexplorerpanel);
    }
    return icon;
  }

  public BaseMenu createEditorModel() {
    return new TypeMenu(super.node);
  }
}
