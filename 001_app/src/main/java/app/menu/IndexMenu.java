/*
 * Builds the popup for one index in its constructor. Labels come from LocaleManager, the Index
 * item is wired through a NewIndexForwarder holding this menu, and the inherited delete item calls
 * onDeleteIndex. Both handlers cast handler only when an item fires, so a handler that does not
 * implement IndexActions fails at click time, not at construction.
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
 * Popup for one index: New > Index plus the inherited delete item.
 */
public class IndexMenu extends BaseMenu {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem indexItem = new JMenuItem();

	public void initMenu() throws Exception {
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Inde_125"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_121"));
		indexItem.setLabel(LocaleManager.getTextMessage("CV_Index"));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleInde"));
		indexItem.addActionListener(new NewIndexForwarder(this));
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDeleteIndex(e);
			}
		});
		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		newMenu.add(indexItem);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public IndexMenu(Domain db) {
		super(db);
		// A failure in initMenu is printed and swallowed, and the rest of initMenu after the
		// failing step is skipped.
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both actions cast handler to IndexActions when the item fires.
	 */
	void onNewIndex(ActionEvent event) {
		((IndexActions) handler).newIndex();
	}

	void onDeleteIndex(ActionEvent event) {
		((IndexActions) handler).deleteIndex();
	}

}
