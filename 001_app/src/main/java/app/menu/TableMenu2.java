/*
 * Table popup with a New submenu holding one new-table item, plus the inherited delete item. Both
 * items forward to a handler that is cast to PubTableActions on each click. It extends BaseMenu
 * directly, so no selection items are added, and the constructor prints any exception from
 * initMenu instead of rethrowing it.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class TableMenu2 extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu newMenu = new JMenu();
  JMenuItem tableItem = new JMenuItem();
  public void initMenu() throws Exception {
    newMenu.setLabel(LocaleManager.getTextMessage("CV_New_214"));
    tableItem.setLabel(LocaleManager.getTextMessage("CV_Tabl_216"));
    tableItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        onNewTable(e);
      }
    });
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_217"));
    deleteItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        onDeleteTable(e);
      }
    });
    popupMenu.add(newMenu);
    popupMenu.add(deleteItem);
    newMenu.add(tableItem);
  }
  public JPopupMenu getPopupMenu(){
    return popupMenu;
  }
  /** @param e ActionEvent */
  void onNewTable(ActionEvent e) {
    // A handler that is not a PubTableActions makes this cast, and the one in onDeleteTable, throw
    // on click.
    PubTableActions pta = (PubTableActions)handler;
    pta.newPubTable();
  }
  /** @param e ActionEvent */
  void onDeleteTable(ActionEvent e) {
    PubTableActions pta = (PubTableActions)handler;
    pta.deletePubTable();
  }
  public TableMenu2(Domain db){
    super(db);
    try {
      initMenu();
    }
    catch (Exception ex){
      ex.printStackTrace();
    }
  }
}
