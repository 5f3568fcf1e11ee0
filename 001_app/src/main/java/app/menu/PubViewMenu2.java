/*
 * Builds a popup for views in the constructor and returns that instance from getPopupMenu. The
 * view item sits in the New submenu and the inherited deleteItem at top level, and each forwards
 * through an anonymous listener to the handler.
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
 * Popup for the views of a publication: New > View, delete the selected ones, and the selection
 * items. The handler must implement PubViewCommands.
 */
public class PubViewMenu2 extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem viewItem = new JMenuItem();

	/**
	 * The order of the add calls sets the layout: New, then delete, then the items appended by
	 * addSelectionItems.
	 */
	public void initMenu() throws Exception {
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_View_224"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_222"));
		viewItem.setLabel(LocaleManager.getTextMessage("CV_View_224"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_225"));
		viewItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNewPubView(e);
			}
		});
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDeletePubViews(e);
			}
		});
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(viewItem);
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * The cast happens on each click, and the event is not used.
	 */
	void onNewPubView(ActionEvent e) {
		((PubViewCommands) handler).newPubView();
	}

	void onDeletePubViews(ActionEvent e) {
		((PubViewCommands) handler).deletePubViews();
	}

	public PubViewMenu2(Domain db) {
		super(db);
		// A failure while building is printed and swallowed, so the constructor never throws.
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
