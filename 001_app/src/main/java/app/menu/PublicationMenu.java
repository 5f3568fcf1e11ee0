/*
 * Builds a popup with a New submenu holding a publish entry, then a Delete entry, then whatever
 * addSelectionItems appends. The publish entry is disabled unless database.getSection().isSource()
 * returns true. Clicks cast the inherited handler to PublicationActions and call newPublication or
 * deletePubs.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class PublicationMenu extends AbstractMenuView {

	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem publishItem = new JMenuItem();
	
    public void buildMenu() throws Exception {

		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Publ_158"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_160"));
		
		publishItem.setLabel(LocaleManager.getTextMessage("CV_Publ_161"));

		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DelePubl"));
		deleteItem.addActionListener(
			new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDeletePublications(e);
			}
			}
		);
	
		publishItem.addActionListener(
			new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNewPublication(e);
				}
			}
		);

		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(publishItem);
		
		addSelectionItems(popupMenu);
		
		// This check runs after the popup is assembled. If it throws, the constructor prints the
		// exception and the menu stays complete, with publishItem still enabled. A disabled entry
		// is still shown, just not clickable.
		if (!database.getSection().isSource()) { publishItem.setEnabled(false); }
		

	}

	public JPopupMenu getPopupMenu() { return popupMenu; }
	
	void onNewPublication(ActionEvent e) { ((PublicationActions) handler).newPublication(); }
	void onDeletePublications(ActionEvent e) { ((PublicationActions) handler).deletePubs(); }
	
	public PublicationMenu(Domain domain) {
		super(domain);
        try {
            buildMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
