/*
 * Builds the popup for one jar file in its constructor. Both items are wired through listener
 * objects that are given this menu: NewJarFileListener for New and DeleteJarFileForwarder for
 * delete.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

/**
 * Popup for one jar file: New > Jar File plus the inherited delete item.
 */
public class JarFileMenu2 extends BaseMenu {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newItem = new JMenuItem();

	public void initMenu() throws Exception {
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_JarFile_135"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_130"));
		newItem.setLabel(LocaleManager.getTextMessage("CV_JarFile_132"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleJarFile"));
		newItem.addActionListener(new NewJarFileListener(this));
		deleteItem.addActionListener(new DeleteJarFileForwarder(this));
		// The popup shows the New submenu, then delete. The jar file item is added to the submenu
		// after the submenu is already in the popup.
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(newItem);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public JarFileMenu2(Domain db) {
		super(db);
		// An exception from initMenu is printed here and the menu is kept, possibly with only part
		// of its items labelled or wired.
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both actions cast handler to JarFileActions when the item fires.
	 */
	void onNewJarFile(ActionEvent event) {
		((JarFileActions) handler).newJarFile();
	}

	void onDeleteJarFile(ActionEvent event) {
		((JarFileActions) handler).deleteJarFile();
	}

}
