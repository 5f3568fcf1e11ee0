package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubCheckEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.messages.MessageService;
import app.catalog.Domain;
import c8e.domains.PubCheck;
import c8e.icons.ToolBarIcons;

import javax.swing.ImageIcon;

/**
 * View of a published check. hasEdits always reports false, and New and Delete are disabled.
 */
public class TabbedPubCheckPanel extends TabbedPubEditPanel {

	PubCheckEditPanel pubCheckEditPanel = new PubCheckEditPanel();
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public void jbInit() throws Exception {
		super.jbInit();
	}
    
    public void postInit() {
		addTab(MessageService.getTextMessage("CV_PublChec"), pubCheckEditPanel);
        addTab(MessageService.getTextMessage("CV_Sql_746"), statementsEditPanel);                  
		tabbedEditPanel = new TabbedCheckPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}
    
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		pubCheckEditPanel.setDomain(newDomain);
        statementsEditPanel.setDomain(newDomain);                
        // Child panels are cleared for a null domain. Past this point the domain must be a
        // PubCheck.
        if (newDomain == null) return;
		// The secondary tabs show the publication table of the check.
		tabbedEditPanel.setDomain(((PubCheck)newDomain).getPublicationTable());
		// Editing is always switched off, whatever the check's dirty state.
		setEdits(false);
    }
    public PubCheck getPubCheck() {
		return (PubCheck)domain;
	}
	public ImageIcon getToolBarIcon() {
		return ToolBarIcons.getCheckWithMenuIcon(this);
	}
	public void setEdits(boolean edits) {
		super.setEdits(edits);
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
