/*
 * Builds a popup with a "New" submenu holding one trigger item and an inherited delete item, each
 * wired to a listener object given this menu. onNewTrigger and onDeleteTrigger cast the inherited
 * handler to TriggerActions and forward the call. The constructor builds once and prints any
 * failure instead of rethrowing it.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class TriggerMenu3 extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu menu = new JMenu();
  JMenuItem triggerItem = new JMenuItem();

  public void build() throws Exception {
    popupMenu.setLabel(LocaleManager.getTextMessage("CV_Trig_274"));
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleTrig_276"));
    menu.setLabel(LocaleManager.getTextMessage("CV_New_277"));
    triggerItem.setLabel(LocaleManager.getTextMessage("CV_Trig_274"));
    triggerItem.addActionListener(new TriggerMenuNewListener(this));
    deleteItem.addActionListener(new TriggerMenuDeleteListener(this));
    popupMenu.add(menu);
    popupMenu.add(deleteItem);
    menu.add(triggerItem);
  }

  public JPopupMenu getPopupMenu() {
    return popupMenu;
  }

  /**
   * The cast runs on each click, so the handler's type is checked only then.
   */
  void onDeleteTrigger(ActionEvent ea) {
    ((TriggerActions) handler).deleteTrigger();
  }

  void onNewTrigger(ActionEvent ea) {
    ((TriggerActions) handler).newTrigger();
  }

  public TriggerMenu3(Domain d) {
    super(d);
    try{
 build();
  } catch (Exception ex){
   ex.printStackTrace();
  }
  }
}
