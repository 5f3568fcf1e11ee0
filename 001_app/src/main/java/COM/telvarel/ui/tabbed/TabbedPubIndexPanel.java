/*
 * Edits one publication index node in a property tab and a SQL statements tab, with the node's
 * index shown in a secondary TabbedIndexPanel built by postInit. An unsaved node is put through
 * resumeState when it is set and again before saving. saveToDisk saves through the domain
 * connection, reloads the panel through setDomain and adds the index to its body. ok then
 * refreshes both pages, or leaves edits on if any step failed.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubIndexEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.PubIndexActions;
import app.catalog.Domain;
import app.catalog.IndexNode3;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;

public class TabbedPubIndexPanel extends TabbedPubEditPanel implements PubIndexActions {

	PubIndexEditPanel pubIndexEditPanel = new PubIndexEditPanel();
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
    

	public TabbedPubIndexPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}	
	}

	public void jbInit() throws Exception {
		super.jbInit();
	}
    
    public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_PublInde_754"), pubIndexEditPanel);
        addTab(LocaleManager.getTextMessage("CV_Sql_756"), statementsEditPanel);        
		tabbedEditPanel = new TabbedIndexPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);

	}
    
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		// Only unsaved nodes get resumeState, and they get it before the child pages see them.
		if (newDomain != null && !newDomain.isSaved())
            newDomain.resumeState();
		pubIndexEditPanel.setDomain(newDomain);
        statementsEditPanel.setDomain(newDomain);        
        // Past this point the domain must be a IndexNode3.
        if (newDomain == null) return;
        tabbedEditPanel.setDomain(((IndexNode3)newDomain).getIndex());
		setEdits(!newDomain.isSaved());
    }
    public IndexNode3 getPubIndex() {
		return (IndexNode3)domain;
	}
    public ImageIcon getToolBarIcon() {
		return IconRegistry.getIndexWithMenuIcon(this);
	}
    public void newPubIndex() {
		getVisualDatabasePanel().newPubIndex();		
	}
    public void deletePubIndex() {
		getVisualDatabasePanel().deletePubIndex();		
	}
    public void toolBarDelete() {
		deletePubIndex();
	}
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		pubIndexEditPanel.setEdits(edits);		
	}
	public boolean hasEdits() {
		// A saved index never reports edits.
		if (getPubIndex() != null && getPubIndex().isSaved())
			setEdits(false);
		return edits;
	}
	public void cancel() {
		setEdits(false);
		// Needs a current index. Edits are turned off first, then the node is marked removed and
		// reselected.
		getPubIndex().markRemoved();
		getVisualDatabasePanel().reselect(getPubIndex());		
	}
	public boolean ok() {
		if (save()) {
			setEdits(false);
            statementsEditPanel.setDomain(getPubIndex());
            // The property page is refreshed through setPubIndex, while the statements page gets
            // setDomain.
            pubIndexEditPanel.setPubIndex(getPubIndex());            
			return true;
		}
		setEdits(true);
		return false;
	}
	public boolean save() {
		getPubIndex().resumeState();				
		return saveToDisk();
	}
	public boolean saveToDisk() {
		try {
			getDomainConnection().saveDomain(getPubIndex());					
			setEdits(false);
			// Re-entering setDomain refreshes the pages and the secondary panel and resets edits
			// from isSaved, before the index is added to its body.
			setDomain(getPubIndex());
			getPubIndex().getBody().addIndex(getPubIndex());
			return true;			
		} catch (Exception ex) {
			new ExceptionDialog(getFrame(), ex);
		}
		return false;		
	}

}
