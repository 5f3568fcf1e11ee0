/*
 * Builds a popup for one alias: a "New" submenu and a delete entry, both added to popupMenu. build
 * casts the inherited database to AliasItem and reads getAliasKind to choose which single creation
 * item goes into the submenu. Every item's listener calls an on* method that casts the inherited
 * handler to PubAliasActions and forwards the click, so the handler must implement that interface.
 * The constructor runs build once, so the kind is read when the menu is created and not each time
 * it is shown.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.AliasItem;
import app.catalog.Domain;
import c8e.e.LocaleManager;

/**
 * Context menu for a published alias; the "New" submenu offers the item matching the alias kind.
 */
public class AliasMenu3 extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu menu = new JMenu();
  /**
   * These four items stay null unless build matches their kind; for any one kind value at most one
   * of them is created.
   */
  JMenuItem workUnitItem;
  JMenuItem classAliasItem;
  JMenuItem aggregateItem;
  JMenuItem methodAliasItem;

  public void build() throws Exception {

    menu.setLabel(LocaleManager.getTextMessage("CV_New_179"));
    AliasItem alias = (AliasItem) database;
    // Kind codes map 2 to class alias, 0 to method alias, 3 to aggregate and 1 to work unit; a
    // value outside 0 to 3 leaves the submenu empty while delete is still added.
    if (alias.getAliasKind() == 2) {
      classAliasItem = new JMenuItem();
      classAliasItem.setLabel(LocaleManager.getTextMessage("CV_NewClassAlias"));
      classAliasItem.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              onNewPubClassAlias(e);
            }
          });
      menu.add(classAliasItem);
    }
    if (alias.getAliasKind() == 0) {
      methodAliasItem = new JMenuItem();
      methodAliasItem.setLabel(LocaleManager.getTextMessage("CV_NewMethodAlias"));
      methodAliasItem.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              onNewPubMethodAlias(e);
            }
          });
      menu.add(methodAliasItem);
    }
    if (alias.getAliasKind() == 3) {
      aggregateItem = new JMenuItem();
      aggregateItem.setLabel(LocaleManager.getTextMessage("CV_NewAggregate"));
      aggregateItem.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              onNewPubAggregate(e);
            }
          });
      menu.add(aggregateItem);
    }
    if (alias.getAliasKind() == 1) {
      workUnitItem = new JMenuItem();
      workUnitItem.setLabel(LocaleManager.getTextMessage("CV_NewWorkUnit"));
      workUnitItem.addActionListener(
          new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              onNewPubWorkUnit(e);
            }
          });
      menu.add(workUnitItem);
    }
    // deleteItem comes from BaseMenu and is added whatever the kind.
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_182"));
    deleteItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onDeletePubAlias(e);
          }
        });

    popupMenu.add(menu);
    popupMenu.add(deleteItem);
  }

  public JPopupMenu getPopupMenu() {
    return popupMenu;
  }

  void onNewPubAlias(ActionEvent e) {
    ((PubAliasActions) handler).newPubAlias();
  }

  void onDeletePubAlias(ActionEvent e) {
    ((PubAliasActions) handler).deletePubAlias();
  }

  void onNewPubClassAlias(ActionEvent e) {
    ((PubAliasActions) handler).newPubClassAlias();
  }

  void onNewPubMethodAlias(ActionEvent e) {
    ((PubAliasActions) handler).newPubMethodAlias();
  }

  void onNewPubAggregate(ActionEvent e) {
    ((PubAliasActions) handler).newPubAggregate();
  }

  void onNewPubWorkUnit(ActionEvent e) {
    ((PubAliasActions) handler).newPubWorkUnit();
  }

  /**
   * If build throws, for example because database is not an AliasItem, the trace is printed and
   * getPopupMenu still returns the popup as far as it was built.
   */
  public AliasMenu3(Domain d) {
    super(d);
    try{
 build();
  } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
