/*
 * Builds one popup at construction and hands out that same instance from getPopupMenu. The table
 * item inside the New submenu and the inherited deleteItem each get an anonymous listener that
 * forwards to the handler, and the handler is cast only when an item is clicked.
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
 * Popup for the tables of a publication: New > Table, delete the selected ones, and the selection
 * items. The handler must implement PubTableActions2.
 */
public class PubTableMenu extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem tableItem = new JMenuItem();

	/**
	 * The popup label and the table item share one text key, and the selection items go last,
	 * below delete.
	 */
	public void initMenu() throws Exception {
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Tabl_216"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_214"));
		tableItem.setLabel(LocaleManager.getTextMessage("CV_Tabl_216"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_217"));
		tableItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNewPubTable(e);
			}
		});
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDeletePubTables(e);
			}
		});
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(tableItem);
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * A handler without PubTableActions2 throws ClassCastException here, on click and not at
	 * construction.
	 */
	void onNewPubTable(ActionEvent e) {
		((PubTableActions2) handler).newPubTable();
	}

	void onDeletePubTables(ActionEvent e) {
		((PubTableActions2) handler).deletePubTables();
	}

	public PubTableMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
