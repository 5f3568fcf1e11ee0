/*
 * Builds a popup holding one disabled entry with no listener, so it shows text but no click does
 * anything. Like PubIndexMenu and PubViewMenu, it extends BaseMenu and never calls
 * addSelectionItems.
 */
package app.menu;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class ImplementationMenu extends BaseMenu {

	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem implItem = new JMenuItem();	

    public void buildMenu() throws Exception {

		implItem.setLabel(LocaleManager.getTextMessage("CV_Impl_152"));
        implItem.setEnabled(false);
        popupMenu.add(implItem);
	}

	public JPopupMenu getPopupMenu() { return popupMenu; }

	public ImplementationMenu(Domain domain) {
		super(domain);
        try {
            buildMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
