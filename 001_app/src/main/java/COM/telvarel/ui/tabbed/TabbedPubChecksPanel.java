package COM.telvarel.ui.tabbed;

import c8e.messages.MessageService;
import c8e.actions.SelectAllActions;
import c8e.domains.PubChecksGroup;
import app.catalog.Domain;
import c8e.icons.ToolBarIcons;

import javax.swing.ImageIcon;

public class TabbedPubChecksPanel extends TabbedPubEditPanel implements SelectAllActions {

	public void jbInit() throws Exception {
		super.jbInit();
	}

    public void postInit() {
		addTab(MessageService.getTextMessage("CV_PublChec_747"), domainsEditPanel);
		tabbedEditPanel = new TabbedChecksPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		if (newDomain == null) return;
		// Lists the checks of the group's body and shows the body row's check group in the
		// secondary tabs. The domain must be a PubChecksGroup.
		domainsEditPanel.setDomains(((PubChecksGroup)newDomain).getBody().getChecks());
		tabbedEditPanel.setDomain(((PubChecksGroup)newDomain).getBody().getRow().getCheckGroup());
	}

	public ImageIcon getToolBarIcon() {
		return ToolBarIcons.getCheckWithMenuIcon(this);
	}

	/**
	 * New and Delete are never offered for check groups.
	 */
	public boolean enableNew() {
		return false;
	}
	public boolean enableDelete() {
		return false;
	}
	/**
	 * Delete stays disabled whatever value is passed.
	 */
	public void enableDelete(boolean enable) {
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
