/*
 * Builds a file popup with new, open, save and save-as items; each item's listener calls an onFile
 * method here, which casts handler to FileActions and calls the matching file command.
 * Constructing the menu builds it at once and prints any exception from initMenu instead of
 * throwing it.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import c8e.e.LocaleManager;

public class FileMenu extends BaseMenu {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem newItem = new JMenuItem();
	JMenuItem openItem = new JMenuItem();
	JMenuItem saveItem = new JMenuItem();
	JMenuItem saveAsItem = new JMenuItem();

	public void initMenu() throws Exception {
		newItem.setLabel(LocaleManager.getTextMessage("CV_New_229"));
		newItem.addActionListener(new ViewActionListener(this));
		openItem.addActionListener(new FileOpenForwarder(this));
		openItem.setLabel(LocaleManager.getTextMessage("CV_Open_231"));
		saveItem.setLabel(LocaleManager.getTextMessage("CV_Save_232"));
		saveItem.addActionListener(new FileSaveForwarder(this));
		saveAsItem.setLabel(LocaleManager.getTextMessage("CV_SaveAs"));
		saveAsItem.addActionListener(new FileSaveAsListener(this));
		popupMenu.add(newItem);
		popupMenu.add(openItem);
		popupMenu.add(saveItem);
		popupMenu.add(saveAsItem);
		popupMenu.add(saveAsItem);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public FileMenu(app.catalog.Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A handler that is not a FileActions throws ClassCastException here, and a null handler
	 * throws NullPointerException; the same holds for the three methods below.
	 */
	void onFileNew(ActionEvent event) {
		((FileActions) handler).fileNew();
	}

	void onFileOpen(ActionEvent event) {
		((FileActions) handler).fileOpen();
	}

	void onFileSave(ActionEvent event) {
		((FileActions) handler).fileSave();
	}

	void onFileSaveAs(ActionEvent event) {
		((FileActions) handler).fileSaveAs();
	}

}
