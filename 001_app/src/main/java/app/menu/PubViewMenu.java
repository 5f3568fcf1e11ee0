/*
 * Builds a popup with a New submenu holding one view entry, plus a Delete entry. Each is wired to
 * a method that casts the inherited handler to PubViewActions on click. All assembly happens once,
 * in the constructor.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

/**
 * Popup for published views. It extends BaseMenu and is reached through getPopupMenu, because
 * buildMenu does not call addSelectionItems.
 */
public class PubViewMenu extends BaseMenu {

    /** Main menu. */
	JPopupMenu popupMenu = new JPopupMenu();
	
	/** Second-level menu. */

	JMenu menu = new JMenu();

	/** Menu items. */
	
	JMenuItem viewItem = new JMenuItem();

	public void buildMenu() throws Exception {

	    menu.setLabel(LocaleManager.getTextMessage("CV_New_222"));

	    viewItem.setLabel(LocaleManager.getTextMessage("CV_View_224"));
	    viewItem.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            onNewPubView(e);
	        }
	    });

	    // deleteItem is inherited. A second buildMenu call would attach another listener, and
	    // deletePubView would then run twice per click.
	    deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_225"));
	    deleteItem.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            onDeletePubView(e);
	        }
	    });

	    popupMenu.add(menu);
	    popupMenu.add(deleteItem);
	
		menu.add(viewItem);

	}

	public JPopupMenu getPopupMenu() { return popupMenu; }

	/**
	 * The handler must implement PubViewActions; otherwise the click throws ClassCastException.
	 */
	void onNewPubView(ActionEvent e) { ((PubViewActions) handler).newPubView(); }
	void onDeletePubView(ActionEvent e) { ((PubViewActions) handler).deletePubView(); }
	
	/**
	 * super(domain) completes and field initializers run before buildMenu, so popupMenu and
	 * viewItem exist. Failures are printed, not rethrown.
	 */
	public PubViewMenu(Domain domain) {
		super(domain);
        try {
            buildMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
