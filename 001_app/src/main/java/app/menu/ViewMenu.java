/*
 * Builds a popup with a New submenu holding one view entry, then Delete, then whatever
 * addSelectionItems appends. Clicks cast the inherited handler to ViewActions2 and call newView or
 * deleteViews, so the handler must implement that interface.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class ViewMenu extends AbstractMenuView {

	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	
	JMenuItem viewItem = new JMenuItem();

	public void buildMenu() throws Exception {
	
	    popupMenu.setLabel(LocaleManager.getTextMessage("CV_View_278"));
	    newMenu.setLabel(LocaleManager.getTextMessage("CV_New_280"));
	    viewItem.setLabel(LocaleManager.getTextMessage("CV_View_281"));
	    // deleteItem is inherited. This method only sets its text and one listener, so it must run
	    // just once.
	    deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleView"));
	
	    deleteItem.addActionListener(
	        new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onDeleteViews(e);
	            }
	        }
	    );
	
	    viewItem.addActionListener(
	        new java.awt.event.ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewView(e);
	            }
	        }
	    );
	
	    popupMenu.add(newMenu);
	    popupMenu.add(deleteItem);
		newMenu.add(viewItem);

		addSelectionItems(popupMenu);
	}
	public JPopupMenu getPopupMenu() { return popupMenu; }
	
	void onNewView(ActionEvent e) { ((ViewActions2) handler).newView(); }
	void onDeleteViews(ActionEvent e) { ((ViewActions2) handler).deleteViews(); }
	
	/**
	 * Field initializers run after super(domain) and before buildMenu. Any exception is printed,
	 * and construction still succeeds.
	 */
	public ViewMenu(Domain domain) {
		super(domain);
        try {
            buildMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
