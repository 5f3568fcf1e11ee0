package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;

import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * In an abstract factory pattern this would be the abstract factory
 * to build popup menus.
 */
abstract class NodeMenuBuilder {

  /**
   * Must be set through setNode before any build method runs.
   */
  Domain node;

  public abstract BaseMenu createEditorModel();

  public abstract EditPanel createEditPanel(BrowsePanel tree);

  public abstract Image createIcon(BrowsePanel tree);

  /**
   * Sets the node to be used for building menus.
   * @param node The node to be used for building menus.
   */
  public void setNode(Domain node){
    this.node = node;
  }

  /**
   * Returns a popup menu representing the node.
   * @param listener The listener to be attached to each item on the menu.
   * @return The popup menu.
   */
  public JPopupMenu buildPopupMenu(ActionListener listener){

    JPopupMenu menu = new JPopupMenu();
    for (Enumeration items = node.getChildrenOrEmpty().elements();
      items.hasMoreElements();){
      Domain item = (Domain) items.nextElement();
      // Each child supplies its own item, which must be a JMenuItem.
      menu.add((JMenuItem)item.removeContextData(listener));
    }
    return menu;
  }


  /**
   * Returns a menu item representing this node.
   * @param listener The listener to be attached to each item on the menu.
   * @return The menu item.
   */
  public JMenuItem buildMenuItem(ActionListener listener){
    Vector items = node.getChildrenOrEmpty();
    JMenuItem menuItem;
    // Nodes with children become a submenu. Nodes that are not folders also get an item for
    // themselves plus a separator, so they stay selectable; a null or empty list gives a plain
    // item.
    if (items != null && items.size() != 0){
      JMenu menu = new JMenu(node.getName());

      if (!(node instanceof ConstraintGroup)){
        menuItem = new JMenuItem(node.getName());
        menuItem.addActionListener(listener);
        menu.add(menuItem);
        menu.addSeparator();
      }
      for (Enumeration subItems = node.getChildrenOrEmpty().elements();
      subItems.hasMoreElements();){
        Domain item = (Domain) subItems.nextElement();

        menuItem = (JMenuItem)item.removeContextData(listener);
        // The action command is the display name, so one listener can tell the items apart.
        menuItem.setActionCommand(item.getDisplayName());
        menu.add(menuItem);
      }
      menuItem = menu;
    }else {
      menuItem = new JMenuItem(node.getName());
      menuItem.addActionListener(listener);
    }
    return menuItem;
  }
}
