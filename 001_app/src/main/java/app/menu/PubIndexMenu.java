/*
 * Builds a popup with a New submenu holding one index entry, plus a Delete entry. No
 * addSelectionItems call is made, so nothing else is appended. Both listeners cast the inherited
 * handler to PubIndexActions when clicked, then call newPubIndex or deletePubIndex.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class PubIndexMenu extends BaseMenu {

	JPopupMenu popupMenu = new JPopupMenu();
	JMenu menu = new JMenu();
	JMenuItem indexItem = new JMenuItem();


	
	public void buildMenu() throws Exception {

	    menu.setLabel(LocaleManager.getTextMessage("CV_New_288"));

	    indexItem.setLabel(LocaleManager.getTextMessage("CV_Inde_290"));
	    indexItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {onNewPubIndex(e);}
	    });

	    deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_291"));
	    deleteItem.addActionListener(new java.awt.event.ActionListener() {
	    	public void actionPerformed(ActionEvent e) {onDeletePubIndex(e);}
	    });

	    popupMenu.add(menu);
	    popupMenu.add(deleteItem);

		// Adding indexItem after menu is placed in the popup still shows it, since the popup holds
		// the same JMenu instance.
		menu.add(indexItem);
	}

	public JPopupMenu getPopupMenu() { return popupMenu; }

	
	void onNewPubIndex(ActionEvent e) { ((PubIndexActions) handler).newPubIndex(); }
	void onDeletePubIndex(ActionEvent e) { ((PubIndexActions) handler).deletePubIndex(); }

	
	/**
	 * The fields are ready because initializers run after super(domain). An exception in buildMenu
	 * is only printed.
	 */
	public PubIndexMenu(Domain domain) {
		super(domain);
        try {
            buildMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
