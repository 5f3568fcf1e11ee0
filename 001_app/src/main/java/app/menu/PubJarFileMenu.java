/*
 * Builds a popup with a "New" submenu holding a jar-file item and an inherited delete item, each
 * wired to an inline listener. The on* methods cast the inherited handler to PubJarCommands on
 * every click, so a handler without that interface fails only when an item is chosen. The
 * constructor builds once and prints any exception instead of rethrowing it.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class PubJarFileMenu extends BaseMenu {
  JPopupMenu popupMenu = new JPopupMenu();
  JMenu menu = new JMenu();
  JMenuItem jarFileItem = new JMenuItem();

  public void build() throws Exception {
    menu.setLabel(LocaleManager.getTextMessage("CV_New_170"));
    jarFileItem.setLabel(LocaleManager.getTextMessage("CV_JarFile_172"));
    jarFileItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onNewJarFile(e);
          }
        });
    deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_173"));
    deleteItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            onDeleteJarFile(e);
          }
        });
    popupMenu.add(menu);
    popupMenu.add(deleteItem);
    // Adding to the submenu after it is placed in the popup still shows the item, since the popup
    // holds this same JMenu object.
    menu.add(jarFileItem);
  }

  public JPopupMenu getPopupMenu() {
    return popupMenu;
  }

  void onNewJarFile(ActionEvent e) {
    ((PubJarCommands) handler).newPubJarFile();
  }

  void onDeleteJarFile(ActionEvent e) {
    ((PubJarCommands) handler).deletePubJarFile();
  }

  public PubJarFileMenu(Domain d) {
    super(d);
    try {
      build();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
