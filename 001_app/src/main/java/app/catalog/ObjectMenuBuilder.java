/*
 * Fills in NodeMenuBuilder's abstract parts for index nodes: the browse panel's index edit panel,
 * an icon looked up by casting the node to ConstraintBase, and an IndexMenu model.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.IndexMenu;

import java.awt.Image;

class ObjectMenuBuilder extends NodeMenuBuilder  {

  protected static Image icon;

  public EditPanel createEditPanel(BrowsePanel tree){
    return tree.getIndexPanel();
  }

  public Image createIcon(BrowsePanel tree) {
    return tree.iconFor((ConstraintBase) node);
  }

  public BaseMenu createEditorModel(){
    return new IndexMenu(node);
  }
}
