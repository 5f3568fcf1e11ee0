/*
 * Lists the checks of one publication table body in a single domains tab and points a secondary
 * TabbedChecksPanel, built in postInit, at the body row's check group. New and delete are turned
 * off, and select all and deselect all act on the list.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;
import app.catalog.CheckConstraintNode;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import javax.swing.ImageIcon;

public class TabbedPubChecksPanel extends TabbedPubEditPanel implements SelectionEditor {

	public void jbInit() throws Exception {
		super.jbInit();
	}

    public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_PublChec_747"), domainsEditPanel);
		tabbedEditPanel = new TabbedChecksPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		// A null domain returns after super.setDomain has cleared the secondary panel, and the
		// list keeps its old rows.
		if (newDomain == null) return;
		// Lists the checks of the group's body and shows the body row's check group in the
		// secondary tabs. The domain must be a CheckConstraintNode.
		domainsEditPanel.setDomains(((CheckConstraintNode)newDomain).getBody().getChecks());
		tabbedEditPanel.setDomain(((CheckConstraintNode)newDomain).getBody().getRow().getCheckFolder());
	}

	public ImageIcon getToolBarIcon() {
		return IconRegistry.getCheckWithMenuIcon(this);
	}

	public boolean enableNew() {
		return false;
	}
	public boolean enableDelete() {
		return false;
	}
	public void enableDelete(boolean enable) {
		// The argument is ignored, so the delete button is always disabled.
		tabbedOkCancelPanel.enableDelete(false);
	}
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
	public TabbedPubChecksPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}	
	}
}
