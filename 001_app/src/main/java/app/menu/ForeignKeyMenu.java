/*
 * Builds a popup with one New submenu holding a foreign-key entry, followed by whatever
 * addSelectionItems appends. Clicking the entry casts the inherited handler to
 * PubForeignKeyCommands and calls newPubForeignKey. The cast is checked on each click, not at
 * construction, so a handler of another type fails only when the entry is used.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class ForeignKeyMenu extends AbstractMenuView {
    
	/** Main menu. */
	JPopupMenu popupMenu = new JPopupMenu();
	
	/** Second-level menus. */

	JMenu menu = new JMenu();

	/** Menu items. */
	
	JMenuItem foreignKeyItem = new JMenuItem();
    
    public void buildMenu() throws Exception {
	      
		menu.setLabel(LocaleManager.getTextMessage("CV_New_174"));
	      
		foreignKeyItem.setLabel(LocaleManager.getTextMessage("CV_ForeKey"));
	
		foreignKeyItem.addActionListener(
			new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNewPubForeignKey(e);
				}
			}
		);
		
		popupMenu.add(menu);
		// Adding the item after menu is already in the popup still works, because the popup holds
		// this same JMenu instance.
		menu.add(foreignKeyItem);
		
		addSelectionItems(popupMenu);
	}
	
	public JPopupMenu getPopupMenu() { return popupMenu; }
	
	void onNewPubForeignKey(ActionEvent e) { ((PubForeignKeyCommands) handler).newPubForeignKey(); }
	
	public ForeignKeyMenu(Domain domain) {
		super(domain);
        try {
            buildMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
