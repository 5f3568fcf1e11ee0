package COM.telvarel.ui.tabbed;

import c8e.messages.MessageService;
import c8e.actions.SelectAllActions;
import c8e.actions.PubIndexesActions;
import c8e.domains.PubIndexesGroup;
import app.catalog.Domain;
import c8e.icons.ToolBarIcons;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubIndexesPanel extends TabbedPubEditPanel implements  PubIndexesActions,  SelectAllActions {

	public void jbInit() throws Exception {
		super.jbInit();
	}

    public void postInit() {
		addTab(MessageService.getTextMessage("CV_PublInde"), domainsEditPanel);
		tabbedEditPanel = new TabbedIndexesPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		if (newDomain == null) return;
		// Lists the indexes of the group's body and shows the body row's index group in the
		// secondary tabs. The domain must be a PubIndexesGroup.
		domainsEditPanel.setDomains(((PubIndexesGroup)newDomain).getBody().getIndexes());
		tabbedEditPanel.setDomain(((PubIndexesGroup)newDomain).getBody().getRow().getIndexGroup());
	}

    public void newPubIndex() {
		getVisualDatabasePanel().newPubIndex();
	}
	/**
	 * Selection comes from the list on this panel's tab.
	 */
	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}
    public void deletePubIndex() {
		// Single and multiple delete both go through the multi-index delete.
		deletePubIndexes();
	}
    public void deletePubIndexes() {
		getVisualDatabasePanel().deleteIndexes();
	}
    public void toolBarDelete() {
		deletePubIndexes();
	}
    public ImageIcon getToolBarIcon() {
		return ToolBarIcons.getIndexWithMenuIcon(this);
	}
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
	/**
	 * An exception from either init step is only printed, so the panel can still be created
	 * without its tab.
	 */
	public TabbedPubIndexesPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
