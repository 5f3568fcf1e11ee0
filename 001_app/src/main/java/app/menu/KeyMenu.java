/*
 * Builds the key popup with a New submenu holding a key item and the inherited delete item, wiring
 * them through NewKeyListener and DeleteActionListener, which both receive this menu. The popup
 * title and the new item use the same message key. Exceptions from initMenu are printed by the
 * constructor rather than thrown.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class KeyMenu extends BaseMenu {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newItem = new JMenuItem();

	public void initMenu() throws Exception {
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Key_146"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleKey"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_149"));
		newItem.setLabel(LocaleManager.getTextMessage("CV_Key_146"));

		newItem.addActionListener(new NewKeyListener(this));
		deleteItem.addActionListener(new DeleteActionListener(this));
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(newItem);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public KeyMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both actions cast handler to KeyActions; any other handler type throws ClassCastException
	 * when the item fires.
	 */
	void onDelete(ActionEvent event) {
		((KeyActions) handler).deleteKey();
	}

	void onNew(ActionEvent event) {
		((KeyActions) handler).newKey();
	}

}
