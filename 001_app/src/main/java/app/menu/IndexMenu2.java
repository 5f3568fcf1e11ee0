/*
 * Builds a popup menu whose "new" submenu holds an index item and whose delete item sits beside
 * it, each listener casting the handler to IndexListActions and calling the matching method. The
 * constructor builds the menu once after the superclass receives the domain, and getPopupMenu
 * returns that same menu.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class IndexMenu2 extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu menu = new JMenu();
	JMenuItem menuItem = new JMenuItem();

	public void initMenu() throws Exception {

		menu.setLabel(LocaleManager.getTextMessage("CV_New_121"));
		menuItem.setLabel(LocaleManager.getTextMessage("CV_Index"));

		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleInde"));
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Inde_125"));

		deleteItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDeleteIndexes(e);
			}
		});
		menuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNewIndex(e);
			}
		});

		popupMenu.add(menu);
		popupMenu.add(deleteItem);
		menu.add(menuItem);
		// Called after the submenu and delete item are added, so anything it appends follows them
		// in the popup.
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	void onNewIndex(ActionEvent event) {
		// Assumes the menu's handler implements IndexListActions; any other handler throws
		// ClassCastException here.
		IndexListActions a = (IndexListActions) handler;
		a.newIndex();
	}

	void onDeleteIndexes(ActionEvent event) {
		IndexListActions a = (IndexListActions) handler;
		a.deleteIndexes();
	}

	public IndexMenu2(Domain d) {
		super(d);
		// Build errors are printed and swallowed, so construction still succeeds with a possibly
		// partly built menu.
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
