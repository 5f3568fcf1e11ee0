/*
 * Builds a popup with a "New" submenu containing one trigger item and an inherited delete item.
 * Both click paths cast the inherited handler to PubTriggerItemActions and call newPubTrigger or
 * deletePubTrigger. build runs once from the constructor; a failure there is printed and the popup
 * is kept as far as it got.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class PubTriggerMenu extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu menu = new JMenu();
  JMenuItem triggerItem = new JMenuItem();

  public void build() throws Exception {
    menu.setLabel(LocaleManager.getTextMessage("CV_New_198"));
    triggerItem.setLabel(LocaleManager.getTextMessage("CV_Trigg_1145"));
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_201"));
    deleteItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onDeleteTrigger(e);
          }
        });
    triggerItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewTrigger(e);
          }
        });
    popupMenu.add(menu);
    popupMenu.add(deleteItem);
    menu.add(triggerItem);
  }

  public JPopupMenu getPopupMenu() {
    return popupMenu;
  }

  /**
   * Throws ClassCastException on click if the handler is not a PubTriggerItemActions.
   */
  void onNewTrigger(ActionEvent e) {
    ((PubTriggerItemActions) handler).newPubTrigger();
  }

  /**
   * Uses the same cast as onNewTrigger, so delete also needs a PubTriggerItemActions handler.
   */
  void onDeleteTrigger(ActionEvent e) {
    ((PubTriggerItemActions) handler).deletePubTrigger();
  }

  public PubTriggerMenu(Domain d) {
    super(d);
    try {
      build();

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
