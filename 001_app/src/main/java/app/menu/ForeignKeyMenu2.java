package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

/**
 * Foreign-key popup with a New submenu and the inherited delete item. The handler must implement
 * PubForeignKeyActions.
 */
public class ForeignKeyMenu2 extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu newMenu = new JMenu();
  JMenuItem foreignKeyItem = new JMenuItem();
  public void initMenu() throws Exception {
    newMenu.setLabel(LocaleManager.getTextMessage("CV_New_154"));
    foreignKeyItem.setLabel(LocaleManager.getTextMessage("CV_Fore"));
    foreignKeyItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        onNewForeignKey(e);
      }
    });
    // deleteItem is inherited, so the label and listener set here apply to it.
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_157"));
    deleteItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        onDeleteForeignKey(e);
      }
    });
    popupMenu.add(newMenu);
    popupMenu.add(deleteItem);
    newMenu.add(foreignKeyItem);
  }
  public JPopupMenu getPopupMenu(){
    return popupMenu;
  }
  /** @param e ActionEvent */
  void onNewForeignKey(ActionEvent e) {
    // A handler that does not implement PubForeignKeyActions makes this cast and the one below throw on
    // click.
    PubForeignKeyActions p = (PubForeignKeyActions)handler;
    p.newPubForeignKey();
  }
  /** @param e ActionEvent */
  void onDeleteForeignKey(ActionEvent e){
    PubForeignKeyActions p = (PubForeignKeyActions)handler;
    p.deletePubForeignKey();
  }
  /**
   * A failure in initMenu is only printed, which may leave the popup without some items.
   */
  public ForeignKeyMenu2(Domain db){
    super(db);
    try {
      initMenu();
    }
    catch (Exception ex){
      ex.printStackTrace();
    }
  }
}
