/*
 * Builds the table popup: a New submenu with a table item, the inherited delete item, then the
 * entries addSelectionItems appends. Its two anonymous listeners call onNewTable and onDelete,
 * which cast handler to TableActions and call newTable or deleteTables, so a handler set by
 * setHandler must exist first. Construction builds the menu and prints any exception.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class TableMenu extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem tableItem = new JMenuItem();

	public void initMenu() throws Exception {
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_253"));
		// The same message text becomes both the action command and the visible label.
		tableItem.setActionCommand(LocaleManager.getTextMessage("CV_Tabl_255"));
		tableItem.setLabel(LocaleManager.getTextMessage("CV_Tabl_255"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleTabl"));
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Tabl_257"));
		// Each listener's instance initializer captures the enclosing menu in outer; its init
		// method has an empty body.
		deleteItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onDelete(actionevent);
			}

			private final void init(TableMenu menu) {
			}


			{
				outer = TableMenu.this;
				init(TableMenu.this);
			}

			private final TableMenu outer;
		});
		tableItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onNewTable(actionevent);
			}

			private final void init(TableMenu menu) {
			}


			{
				outer = TableMenu.this;
				init(TableMenu.this);
			}

			private final TableMenu outer;
		});
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(tableItem);
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public TableMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void onNewTable(ActionEvent event) {
		((TableActions) handler).newTable();
	}

	void onDelete(ActionEvent event) {
		((TableActions) handler).deleteTables();
	}

}
