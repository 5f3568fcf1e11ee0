/*
 * Shared base for the popup menus: holds the Domain whose state gates deleteItem, and the
 * MenuTarget handler that subclasses cast and call when an item fires; getPopupMenu returns null
 * here and subclasses override it.
 */
package app.menu;

import java.awt.AWTEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;

public class BaseMenu {
	public app.catalog.Domain database;
	public MenuTarget handler;

	public void setHandler(MenuTarget handler) {
		this.handler = handler;
	}

	JMenuItem deleteItem = new JMenuItem();

	public JPopupMenu getPopupMenu() {
		return null;
	}

	public void setDatabase(Domain database) {
		this.database = database;
	}

	public void updateEnabled() {
		// Deleting is only offered once the database has left its initial state.
		if (database != null) {
			deleteItem.setEnabled(!database.isInitialState());
		}
	}

	public void onActivate() {
	}

	/**
	 * Runs updateEnabled at once, so a non-null database sets deleteItem's state; with null the
	 * item keeps its default enabled state.
	 */
	public BaseMenu(Domain database) {
		this.database = database;
		updateEnabled();
	}

	private BaseMenu() {
	}

	protected static AWTEvent lastEvent;
}
