/*
 * Builds the stored statement popup: a New submenu with one statement item, the inherited delete
 * item, and the entries addSelectionItems appends last. Both anonymous listeners call back into
 * this menu, which casts handler to StoredStatementCommands and invokes the create or delete
 * command, so handler must be set beforehand or the call fails. The popup title and the new item
 * use the same message key.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class StoredStatementMenu extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newItem = new JMenuItem();
	// Never labelled or added to the menu.
	JMenuItem spareItem = new JMenuItem();

	public void initMenu() throws Exception {
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_234"));
		newItem.setLabel(LocaleManager.getTextMessage("CV_StorStat_236"));
		super.deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleStorStat"));
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_StorStat_236"));
		// The initializer block sets outer to the enclosing menu as the listener is built; the
		// init it calls does nothing.
		super.deleteItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onDelete(actionevent);
			}

			private final void init(StoredStatementMenu menu) {
			}


			{
				outer = StoredStatementMenu.this;
				init(StoredStatementMenu.this);
			}

			private final StoredStatementMenu outer;
		});
		newItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onNewStatement(actionevent);
			}

			private final void init(StoredStatementMenu menu) {
			}


			{
				outer = StoredStatementMenu.this;
				init(StoredStatementMenu.this);
			}

			private final StoredStatementMenu outer;
		});
		popupMenu.add(newMenu);
		popupMenu.add(super.deleteItem);
		newMenu.add(newItem);
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public StoredStatementMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A handler of another type throws ClassCastException here, as in onDelete below.
	 */
	void onNewStatement(ActionEvent event) {
		((StoredStatementCommands) handler).newStoredStatement();
	}

	void onDelete(ActionEvent event) {
		((StoredStatementCommands) handler).deleteStoredStatements();
	}

}
