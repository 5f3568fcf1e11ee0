/*
 * Builds the context menu for one alias when it is constructed. build reads the alias type from
 * database and gives the single New item a matching label. It wires that item and the inherited
 * delete item to handlers that cast handler to AliasCommands when they fire. The type is read
 * again at click time, so the label and the command come from parallel switch cases.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Alias;
import app.catalog.Domain;
import c8e.e.LocaleManager;

/**
 * Context menu for one alias; the "New" submenu offers the item matching the alias type.
 */
public class AliasMenu2 extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu menu = new JMenu();
  JMenuItem newItem = new JMenuItem();

  public void build() throws Exception {
    popupMenu.setLabel(LocaleManager.getTextMessage("CV_Alia_93"));
    menu.setLabel(LocaleManager.getTextMessage("CV_New_89"));
    // database must be an Alias, or this cast throws, the constructor prints the exception, and
    // the popup stays partly built. Keep these cases in step with onNewAlias so each label matches
    // the command it runs.
    switch (((Alias) database).getAliasType()) {
      case Alias.TYPE_CLASS:
        newItem.setLabel(LocaleManager.getTextMessage("CV_NewClassAlias"));
        break;
      case Alias.TYPE_METHOD:
        newItem.setLabel(LocaleManager.getTextMessage("CV_NewMethodAlias"));
        break;
      case Alias.TYPE_AGGREGATE:
        newItem.setLabel(LocaleManager.getTextMessage("CV_NewAggregate"));
        break;
      // Any alias type other than class, method or aggregate gets the work unit label here and
      // runs newWorkUnit in onNewAlias.
      default:
        newItem.setLabel(LocaleManager.getTextMessage("CV_NewWorkUnit"));
    }
    newItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewAlias(e);
          }
        });
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleAlia"));
    deleteItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onDeleteAlias(e);
          }
        });
    popupMenu.add(menu);
    popupMenu.add(deleteItem);
    menu.add(newItem);
  }

  public JPopupMenu getPopupMenu() {
    return popupMenu;
  }

  /**
   * Creates an alias of the same type as this one; the handler must implement AliasCommands.
   */
  void onNewAlias(ActionEvent e) {
    AliasCommands ac = (AliasCommands) handler;
    switch (((Alias) database).getAliasType()) {
      case Alias.TYPE_CLASS: ac.newClassAlias(); break;
      case Alias.TYPE_METHOD: ac.newMethodAlias(); break;
      case Alias.TYPE_AGGREGATE: ac.newAggregate(); break;
      default: ac.newWorkUnit();
    }
  }

  void onDeleteAlias(ActionEvent e) {
    ((AliasCommands) handler).deleteAlias();
  }

  public AliasMenu2(Domain d) {
    super(d);
    try {
      build();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
