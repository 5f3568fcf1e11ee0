/*
 * Index popup whose New submenu holds one item that asks the handler for a new index, followed by
 * the shared selection items. Because it extends AbstractMenuView, the base constructor first
 * builds the base popup. This class's initMenu then builds popupMenu2 and moves the selection
 * items into it, and getPopupMenu returns popupMenu2.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class IndexMenu3 extends AbstractMenuView {
  JPopupMenu popupMenu2 = new JPopupMenu();
  JMenu newMenu = new JMenu();
  JMenuItem independentItem = new JMenuItem();
  public void initMenu() throws Exception {
    newMenu.setLabel(LocaleManager.getTextMessage("CV_New_163"));
    independentItem.setLabel(LocaleManager.getTextMessage("CV_Inde_165"));
    independentItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        onIndexAction(e);
      }
    });
    popupMenu2.add(newMenu);
    newMenu.add(independentItem);
    addSelectionItems(popupMenu2);
  }
  public JPopupMenu getPopupMenu(){
    return popupMenu2;
  }
  /** @param e ActionEvent */
  void onIndexAction(ActionEvent e) {
    // The handler must implement PubIndexTarget, or this cast throws when the item is clicked.
    PubIndexTarget td = (PubIndexTarget)handler;
    td.newPubIndex();
  }
  public IndexMenu3(Domain db){
    super(db);
    try {
      initMenu();
    }
    catch (Exception ex){
      ex.printStackTrace();
    }
  }
}
