/*
 * Edits one public alias in a property tab and a SQL statements tab, with the alias object shown
 * in a secondary TabbedAliasPanel whose primary tabs postInit hands to this panel's ok/cancel
 * panel. setDomain uses that secondary panel, so it relies on the constructor running jbInit and
 * then postInit. ok saves through the domain connection and detaches the alias, then refreshes
 * both pages on success. cancel marks the alias removed and has the visual database panel reselect
 * it. Menu and toolbar actions are forwarded to the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubAliasEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.PubAliasActions;
import app.catalog.Domain;
import app.catalog.AliasItem;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;

/**
    This panel handles PubAliasEditPanel, StatementsEditPanel pages.
*/
public class TabbedPubAliasPanel extends TabbedPubEditPanel implements  PubAliasActions {

	PubAliasEditPanel pubAliasEditPanel = new PubAliasEditPanel();
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
    

	public TabbedPubAliasPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception ex) {
			// Setup errors are printed and swallowed, so a failed jbInit leaves the tabs and the
			// secondary panel uncreated.
			ex.printStackTrace();
		}	
	}

	public void jbInit() throws Exception {
		super.jbInit();
	}
    
    public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_PublAlia_741"), pubAliasEditPanel);
        addTab(LocaleManager.getTextMessage("CV_Sql_743"), statementsEditPanel);
		tabbedEditPanel = new TabbedAliasPanel();                
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}
    
	public void setDomain(Domain newDomain) {
		// Child panels get the domain even when it is null, so they clear. The cast below runs
		// only for a non-null domain, and that domain must be a AliasItem.
		super.setDomain(newDomain);
        pubAliasEditPanel.setDomain(newDomain);
        statementsEditPanel.setDomain(newDomain);                                
        if (newDomain == null) return;
        tabbedEditPanel.setDomain(((AliasItem)newDomain).getAliasObject());
        // An alias not yet saved opens in edit mode, and a saved one opens with edits off.
        setEdits(!newDomain.isSaved());                
        UpdateTabTitle();        
    }
    public ImageIcon getToolBarIcon() {
		return IconRegistry.getAliasWithMenuIcon(this);
	}
    public void newPubAlias() {
		getVisualDatabasePanel().newPubAlias();		
	}
    public void newPubClassAlias() {
		getVisualDatabasePanel().newPubClassAlias();		
	}
    public void newPubMethodAlias() {
		getVisualDatabasePanel().newPubMethodAlias();		
	}
    public void newPubWorkUnit(){
		getVisualDatabasePanel().newPubWorkUnit();
	}
    public void newPubAggregate(){
		getVisualDatabasePanel().newPubAggregate();
	}
    public void deletePubAlias() {
		getVisualDatabasePanel().deletePubAlias();		
	}
    public void toolBarDelete() {
		deletePubAlias();
	}
	public AliasItem getPubAlias() {
		return (AliasItem)domain;
	}
    
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		pubAliasEditPanel.setEdits(edits);		
	}
	public boolean hasEdits() {
		// An alias that is not new never reports edits: the flag is forced off before the
		// inherited edits field is returned.
		if (getPubAlias() != null && getPubAlias().isNotNew())
			setEdits(false);
		return edits;
	}
    
	public void cancel() {
		setEdits(false);
		getPubAlias().markRemoved();
		getVisualDatabasePanel().reselect(getPubAlias());
	}
	public boolean ok() {
		if (save()) {
			setEdits(false);
            statementsEditPanel.setDomain(getPubAlias());
            pubAliasEditPanel.setPubAlias(getPubAlias());            
			return true;
		}
		// A failed save leaves the panel in edit mode.
		setEdits(true);		
		return false;
	}
	public boolean save() {
		return saveToDisk();
	}
	public boolean saveToDisk() {
		try {
			getDomainConnection().saveDomain(getPubAlias());
			getPubAlias().detach();
			setEdits(false);
			return true;
		} catch (Exception ex) {
			new ExceptionDialog(getFrame(), ex);
		}
		return false;		
	}
    /**
     * Empty here, so tab titles stay as postInit set them.
     */
    public void UpdateTabTitle(){
		
    }
}
