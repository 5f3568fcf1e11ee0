/*
 * Builds a popup with a New submenu holding one trigger entry, then Delete, then whatever
 * addSelectionItems appends. Clicks cast the inherited handler to PubTriggerActions and call
 * newPubTrigger or deletePubTriggers. A handler of another type throws ClassCastException at click
 * time.
 */
package app.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.Domain;
import c8e.e.LocaleManager;

public class TriggerMenu2 extends AbstractMenuView {

	JPopupMenu popupMenu = new JPopupMenu();
	JMenu menu = new JMenu();
	JMenuItem triggerItem = new JMenuItem();
	
    public void buildMenu() throws Exception {
	
		menu.setLabel(LocaleManager.getTextMessage("CV_New_202"));
		triggerItem.setLabel(LocaleManager.getTextMessage("CV_Trigg_1143"));
		// deleteItem is inherited, not created here. buildMenu must run only once, or the delete
		// listener is attached twice.
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_Dele_205"));
	 	
		deleteItem.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onDeletePubTriggers(e);
                }
            }
        );

		triggerItem.addActionListener(
			new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNewPubTrigger(e);
				}
			}
		);

		popupMenu.add(menu);
		popupMenu.add(deleteItem);
		menu.add(triggerItem);
		// Runs after Delete is added, so its entries appear below it.
		addSelectionItems(popupMenu);
	}
	public JPopupMenu getPopupMenu() { return popupMenu; }
	
	void onNewPubTrigger(ActionEvent e) { ((PubTriggerActions) handler).newPubTrigger(); }
	void onDeletePubTriggers(ActionEvent e) { ((PubTriggerActions) handler).deletePubTriggers(); }
	
	public TriggerMenu2(Domain domain) {
		super(domain);
        try {
            buildMenu();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
