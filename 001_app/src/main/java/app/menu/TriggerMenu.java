/*
 * Builds the trigger popup: a New submenu with a trigger item, the inherited delete item, a
 * separator, enable and disable items for the selection, then the entries addSelectionItems
 * appends. Each of the four anonymous listeners calls an on method here that casts handler to
 * TriggerCommands and invokes the matching command, so handler must be set through setHandler
 * before any item fires. Construction builds the menu and prints, rather than throws, any
 * exception from initMenu.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class TriggerMenu extends AbstractMenuView {
	JPopupMenu popupMenu = new JPopupMenu();
	JMenu newMenu = new JMenu();
	JMenuItem triggerItem = new JMenuItem();
	JMenuItem enableItem = new JMenuItem();
	JMenuItem disableItem = new JMenuItem();

	public void initMenu() throws Exception {
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New_269"));
		// The action command and the label come from different message keys, so the command string
		// need not match the shown text.
		triggerItem.setActionCommand(LocaleManager.getTextMessage("CV_Trigger"));
		triggerItem.setLabel(LocaleManager.getTextMessage("CV_Trig_274"));
		super.deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleTrig"));
		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Trig_273"));
		// Each listener's instance initializer binds outer to the enclosing menu; the init it
		// calls has an empty body.
		super.deleteItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onDeleteTriggers(actionevent);
			}

			private final void init(TriggerMenu menu) {
			}


			{
				outer = TriggerMenu.this;
				init(TriggerMenu.this);
			}

			private final TriggerMenu outer;
		});
		triggerItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onNewTrigger(actionevent);
			}

			private final void init(TriggerMenu menu) {
			}


			{
				outer = TriggerMenu.this;
				init(TriggerMenu.this);
			}

			private final TriggerMenu outer;

		});

		// setText here and setLabel above both set the item's displayed text.
		enableItem.setText(LocaleManager.getTextMessage("CV_EnablSelec"));
		enableItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onEnable(actionevent);
			}

			private final void init(TriggerMenu menu) {
			}


			{
				outer = TriggerMenu.this;
				init(TriggerMenu.this);
			}

			private final TriggerMenu outer;

		});

		disableItem.setText(LocaleManager.getTextMessage("CV_DisabSelec"));
		disableItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionevent) {
				outer.onDisable(actionevent);
			}

			private final void init(TriggerMenu menu) {
			}


			{
				outer = TriggerMenu.this;
				init(TriggerMenu.this);
			}

			private final TriggerMenu outer;

		});

		popupMenu.add(newMenu);
		popupMenu.add(super.deleteItem);
		// Separates the create and delete entries from the enable and disable pair.
		popupMenu.addSeparator();
		popupMenu.add(enableItem);
		popupMenu.add(disableItem);
		newMenu.add(triggerItem);
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public TriggerMenu(Domain db) {
		super(db);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A handler that is not a TriggerCommands throws ClassCastException when any of these four
	 * methods runs, and a null handler throws NullPointerException.
	 */
	void onNewTrigger(ActionEvent event) {
		((TriggerCommands) handler).newTrigger();
	}

	void onDeleteTriggers(ActionEvent event) {
		((TriggerCommands) handler).deleteTriggers();
	}

	void onEnable(ActionEvent event) {
		((TriggerCommands) handler).enableTriggers();
	}

	void onDisable(ActionEvent event) {
		((TriggerCommands) handler).disableTriggers();
	}

}
