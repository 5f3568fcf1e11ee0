/*
 * Builds the check popup: a New submenu holding a check item, the inherited delete item, and
 * whatever addSelectionItems appends. Each item's anonymous listener calls back into this menu,
 * which casts handler and invokes the matching command. The constructor builds the menu and
 * prints, rather than rethrows, any exception from initMenu.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class CheckMenu extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newItem = new JMenuItem();

	public void initMenu() throws Exception {
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_98"));
		newItem.setLabel(LocaleManager.getTextMessage("CV_Check"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleChec"));
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Chec_102"));
		// The instance initializer fixes outer to the enclosing menu when the listener is created,
		// before it is registered; init receives the menu but has an empty body.
		deleteItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onDelete(actionevent);
			}

			private final void init(CheckMenu menu) {
			}


			{
				outer = CheckMenu.this;
				init(CheckMenu.this);
			}

			private final CheckMenu outer;
		});
		newItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onNewCheck(actionevent);
			}

			private final void init(CheckMenu menu) {
			}


			{
				outer = CheckMenu.this;
				init(CheckMenu.this);
			}

			private final CheckMenu outer;
		});
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(newItem);
		// Runs last, so its items follow the New submenu and the delete item.
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public CheckMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both actions cast handler to CheckListActions, so setHandler must supply one before any item
	 * fires.
	 */
	void onNewCheck(ActionEvent event) {
		((CheckListActions) handler).newCheck();
	}

	void onDelete(ActionEvent event) {
		((CheckListActions) handler).deleteChecks();
	}

}
