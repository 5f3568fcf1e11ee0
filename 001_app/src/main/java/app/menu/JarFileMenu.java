/*
 * Builds the jar file popup: a New submenu with a jar file item, the inherited delete item, then
 * the items addSelectionItems adds. The two anonymous listeners call onNewJarFile and onDelete
 * here, which cast handler to JarFileCommands, so setHandler must have supplied one before either
 * item fires or the cast or call fails.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class JarFileMenu extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem newItem = new JMenuItem();
	// Labelled but not added to the menu.
	JMenuItem editItem = new JMenuItem();

	public void initMenu() throws Exception {
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_130"));
		newItem.setLabel(LocaleManager.getTextMessage("CV_JarFile_132"));
		super.deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleJarFile"));
		editItem.setLabel(LocaleManager.getTextMessage("CV_EditJarFile"));
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_JarFile_135"));
		// Each listener's instance initializer binds outer to this menu when the listener is
		// created; its init method has an empty body.
		super.deleteItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onDelete(actionevent);
			}

			private final void init(JarFileMenu menu) {
			}


			{
				outer = JarFileMenu.this;
				init(JarFileMenu.this);
			}

			private final JarFileMenu outer;
		});
		newItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onNewJarFile(actionevent);
			}

			private final void init(JarFileMenu menu) {
			}


			{
				outer = JarFileMenu.this;
				init(JarFileMenu.this);
			}

			private final JarFileMenu outer;
		});
		popupMenu.add(newMenu);
		popupMenu.add(super.deleteItem);
		newMenu.add(newItem);
		// Added after the delete item, so its entries come last in the popup.
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public JarFileMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void onNewJarFile(ActionEvent event) {
		((JarFileCommands) handler).newJarFile();
	}

	void onDelete(ActionEvent event) {
		((JarFileCommands) handler).deleteJarFiles();
	}

}
