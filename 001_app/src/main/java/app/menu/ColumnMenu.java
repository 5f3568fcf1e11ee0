/*
 * Builds a two-item column popup whose new and delete items each go through a forwarder class into
 * this menu, which casts handler to ColumnCommands and calls callParentNewColumn or
 * callParentDeleteColumn.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import c8e.e.LocaleManager;

public class ColumnMenu extends BaseMenu {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem newItem = new JMenuItem();

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	private void initMenu() throws Exception {
		newItem.setLabel(LocaleManager.getTextMessage("CV_New_107"));
		newItem.addActionListener(new ColumnForwarder(this));
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_109"));
		deleteItem.addActionListener(new ColumnDeleteForwarder(this));
		popupMenu.add(newItem);
		popupMenu.add(deleteItem);
	}

	public ColumnMenu() {
		// With a null database updateEnabled changes nothing, so deleteItem's state is left to
		// setDeleteEnabled.
		super(null);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void onNewColumn(ActionEvent event) {
		((ColumnCommands) handler).callParentNewColumn();
	}

	void onDelete(ActionEvent event) {
		((ColumnCommands) handler).callParentDeleteColumn();
	}

	public void setDeleteEnabled(boolean enabled) {
		deleteItem.setEnabled(enabled);
	}

}
