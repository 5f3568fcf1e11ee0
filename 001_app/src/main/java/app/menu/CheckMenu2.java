/*
 * Builds the popup for one check constraint in its constructor. The New item goes through a
 * NewCheckForwarder that is given this menu. The delete item calls onDeleteCheck, which casts
 * handler to CheckActions only at click time.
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
 * Popup for one check constraint: New > Check plus the inherited delete item.
 */
public class CheckMenu2 extends BaseMenu {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newItem = new JMenuItem();

	public void initMenu() throws Exception {
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Chec_102"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_98"));
		newItem.setLabel(LocaleManager.getTextMessage("CV_Check"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleChec"));
		newItem.addActionListener(new NewCheckForwarder(this));
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDeleteCheck(e);
			}
		});
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(newItem);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public CheckMenu2(Domain db) {
		super(db);
		// An exception from initMenu is printed, not rethrown. The menu is still created, but it
		// may lack the labels, listeners or items that come after the failing step.
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both actions cast handler to CheckActions when the item fires.
	 */
	void onNewCheck(ActionEvent event) {
		((CheckActions) handler).newCheck();
	}

	void onDeleteCheck(ActionEvent event) {
		((CheckActions) handler).deleteCheck();
	}

}
