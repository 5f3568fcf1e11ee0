/*
 * Creates one popup at construction: a New submenu with six item kinds followed by a nested
 * submenu of four more, then a delete item, a separator and the copy-file item. Every item except
 * delete forwards through an anonymous listener to actions(), which casts the handler on each
 * click.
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
 * Popup for one publication: New > publication or any member kind, Delete, and Create copy file.
 * The handler must implement PublicationMenuActions.
 */
public class PublicationMenu2 extends BaseMenu {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenu aliasMenu = new JMenu();
	JMenuItem copyFileItem = new JMenuItem();

	/**
	 * Labels the new item from the LocaleManager key, attaches the listener and appends it to
	 * menu, so items appear in call order.
	 */
	JMenuItem addItem(JMenu menu, String key, ActionListener listener) {
		JMenuItem item = new JMenuItem();
		item.setLabel(LocaleManager.getTextMessage(key));
		item.addActionListener(listener);
		menu.add(item);
		return item;
	}

	public void buildMenu() throws Exception {
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Publ_158"));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_160"));
		aliasMenu.setLabel(LocaleManager.getTextMessage("CV_Alia_94"));
		addItem(newMenu, "CV_Public", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPublication(); } });
		addItem(newMenu, "CV_Table", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubTable(); } });
		addItem(newMenu, "CV_View_119", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubView(); } });
		addItem(newMenu, "CV_StorStatement", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubStoredStatement(); } });
		addItem(newMenu, "CV_Trigg", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubTrigger(); } });
		addItem(newMenu, "CV_JarFile_0", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubJarFile(); } });
		// The nested submenu is added after the jar file item, so it becomes the last entry of
		// New; its own items are filled in afterwards.
		newMenu.add(aliasMenu);
		addItem(aliasMenu, "CV_NewClassAlias", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubClassAlias(); } });
		addItem(aliasMenu, "CV_NewMethodAlias", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubMethodAlias(); } });
		addItem(aliasMenu, "CV_NewAggregate", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubAggregate(); } });
		addItem(aliasMenu, "CV_NewWorkUnit", new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().newPubWorkUnit(); } });

		deleteItem.setLabel(LocaleManager.getTextMessage("CV_DelePubl"));
		// Delete uses a separate listener class that is given this menu, not an anonymous
		// listener.
		deleteItem.addActionListener(new DeletePublicationListener(this));
		copyFileItem.setLabel(LocaleManager.getTextMessage("CV_CreaPublCopyFile"));
		copyFileItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions().createCopyFile(); } });

		popupMenu.add(newMenu);
		popupMenu.add(deleteItem);
		popupMenu.addSeparator();
		popupMenu.add(copyFileItem);
	}

	public JPopupMenu getPopupMenu() { return popupMenu; }

	/**
	 * Because the cast runs on each call, a handler without PublicationMenuActions fails with
	 * ClassCastException only when an item is clicked.
	 */
	PublicationMenuActions actions() { return (PublicationMenuActions) handler; }

	/**
	 * Package-private, so other classes in app.menu can call it; the event is ignored.
	 */
	void onDeletePublication(ActionEvent e) { actions().deletePublication(); }

	public PublicationMenu2(Domain domain) {
		super(domain);
		try {
			buildMenu();
		} catch (Exception ex) {
			// A failure in buildMenu is printed, not rethrown.
			ex.printStackTrace();
		}
	}

}
