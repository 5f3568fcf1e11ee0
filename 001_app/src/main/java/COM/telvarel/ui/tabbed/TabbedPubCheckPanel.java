/*
 * Shows one publication check in a property tab and a SQL statements tab, with the check's
 * publication table in a secondary TabbedCheckPanel built by postInit. The panel never holds
 * edits: setDomain and hasEdits both turn edits off, and hasEdits always answers false. New and
 * delete are disabled, and no save or cancel is defined here.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubCheckEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.PublicationKeyNode;
import app.rowset.IconRegistry;

import javax.swing.ImageIcon;

public class TabbedPubCheckPanel extends TabbedPubEditPanel {

	PubCheckEditPanel pubCheckEditPanel = new PubCheckEditPanel();
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public void jbInit() throws Exception {
		super.jbInit();
	}
    
    public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_PublChec"), pubCheckEditPanel);
        addTab(LocaleManager.getTextMessage("CV_Sql_746"), statementsEditPanel);                  
		tabbedEditPanel = new TabbedCheckPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}
    
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		pubCheckEditPanel.setDomain(newDomain);
        statementsEditPanel.setDomain(newDomain);                
        // Child panels are cleared for a null domain. Past this point the domain must be a
        // PublicationKeyNode.
        if (newDomain == null) return;
		tabbedEditPanel.setDomain(((PublicationKeyNode)newDomain).getPublicationTable());
		setEdits(false);
    }
    public PublicationKeyNode getPubCheck() {
		// Returns null when no domain is set; any other domain type makes the cast throw.
		return (PublicationKeyNode)domain;
	}
	public ImageIcon getToolBarIcon() {
		return IconRegistry.getCheckWithMenuIcon(this);
	}
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		// Only the property page follows the edit flag; the statements page is not told.
		pubCheckEditPanel.setEdits(edits);		
	}
	public boolean hasEdits() {
		setEdits(false);
		return false;
	}
	public TabbedPubCheckPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}	
	}
	public boolean enableNew() {
		return false;
	}
	public boolean enableDelete() {
		return false;
	}
}
