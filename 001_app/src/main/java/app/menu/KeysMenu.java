/*
 * Builds the popup for the keys of a table in its constructor. New > Key calls onNewKey and the
 * delete item calls onDeleteKeys, and both cast handler to KeyListActions when they fire. The
 * popup's own label and the New item's label use the same message key.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

/**
 * Popup for the keys of a table: New > Key, delete the selected keys, and the selection items.
 */
public class KeysMenu extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newItem = new JMenuItem();

	public void initMenu() throws Exception {
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Key_146"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_149"));
		newItem.setLabel(LocaleManager.getTextMessage("CV_Key_146"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleKey"));
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNewKey(e);
			}
		});
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDeleteKeys(e);
			}
		});
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(newItem);
		// This runs after New and delete are added, so the items from addSelectionItems follow
		// them in the popup. An exception earlier in initMenu leaves them out.
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public KeysMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both actions cast handler to KeyListActions when the item fires.
	 */
	void onNewKey(ActionEvent event) {
		((KeyListActions) handler).newKey();
	}

	void onDeleteKeys(ActionEvent event) {
		((KeyListActions) handler).deleteKeys();
	}

}
