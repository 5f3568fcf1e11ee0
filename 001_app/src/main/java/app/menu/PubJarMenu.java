/*
 * Builds a popup menu with a "new" submenu holding a jar file item and a delete item beside it,
 * each listener casting the handler to PubJarTarget and calling its matching method. The
 * constructor builds it once and getPopupMenu returns that menu.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class PubJarMenu extends AbstractMenuView {

	JPopupMenu popupMenu = new JPopupMenu();
	JMenu menu = new JMenu();
	JMenuItem menuItem = new JMenuItem();

	public void initMenu() throws Exception {

		menu.setLabel(LocaleManager.getTextMessage("CV_New_166"));
		menuItem.setLabel(LocaleManager.getTextMessage("CV_JarFile_168"));

		deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_169"));
		deleteItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDeletePubJarFiles(e);
			}
		});

		menuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNewPubJarFile(e);
			}
		});

		popupMenu.add(menu);
		popupMenu.add(deleteItem);
		menu.add(menuItem);

		// Runs last, so any items it appends sit below the delete item.
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * Assumes the menu's handler is a PubJarTarget; any other source throws
	 * ClassCastException here.
	 */
	void onNewPubJarFile(ActionEvent event) {
		PubJarTarget db = (PubJarTarget) handler;
		db.newPubJarFile();
	}

	void onDeletePubJarFiles(ActionEvent event) {
		PubJarTarget db = (PubJarTarget) handler;
		db.deletePubJarFiles();
	}

	public PubJarMenu(Domain d) {
		super(d);
		// Failures are printed rather than thrown, leaving the object usable with whatever items
		// were added before the error.
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
