/*
 * Adds one labelled item, set disabled, to its popup; the constructor prints any exception from
 * building it rather than throwing it.
 */
package app.menu;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class ImplMenu extends BaseMenu {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem implItem = new JMenuItem();

	public void initMenu() throws Exception {
		implItem.setLabel(LocaleManager.getTextMessage("CV_Impl_177"));
		implItem.setEnabled(false);
		popupMenu.add(implItem);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public ImplMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
