/*
 * Edits one publication foreign key in a property tab and a SQL statements tab, with the
 * referenced key shown in a secondary TabbedKeyPanel built by postInit. An unsaved key is put
 * through resumeState both when it is set and before it is saved. ok calls save, which saves
 * through the domain connection, reloads the panel through setDomain and adds the key to its body.
 * Success clears edits and refreshes both pages, and failure keeps edits on.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubForeignKeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.PubForeignKeyActions;
import app.catalog.Domain;
import app.catalog.ForeignKey2;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;

public class TabbedPubForeignKeyPanel extends TabbedPubEditPanel implements  PubForeignKeyActions {

	PubForeignKeyEditPanel pubForeignKeyEditPanel = new PubForeignKeyEditPanel();
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
    

	public TabbedPubForeignKeyPanel() {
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
		addTab(LocaleManager.getTextMessage("CV_PublForeKey"), pubForeignKeyEditPanel);
        addTab(LocaleManager.getTextMessage("CV_Sql_751"), statementsEditPanel);        
		tabbedEditPanel = new TabbedKeyPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}
    
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
        // An unsaved key gets resumeState before either page receives it, and a saved key is
        // passed on as is.
        if (newDomain != null && !newDomain.isSaved())
		    newDomain.resumeState();
		pubForeignKeyEditPanel.setDomain(newDomain);
        statementsEditPanel.setDomain(newDomain);        
        // Past this point the domain must be a ForeignKey2.
        if (newDomain == null) return;
        tabbedEditPanel.setDomain(((ForeignKey2)newDomain).getReferencedKey());
        setEdits(!newDomain.isSaved());
    }
    public ForeignKey2 getPubForeignKey() {
		return (ForeignKey2)domain;
	}
	public ImageIcon getToolBarIcon() {
		return IconRegistry.getKeyWithMenuIcon(this);
	}
    public void newPubForeignKey() {
		getVisualDatabasePanel().newPubForeignKey();		
	}
    public void deletePubForeignKey() {
		getVisualDatabasePanel().deletePubForeignKey();		
	}
    public void toolBarDelete() {
		deletePubForeignKey();
	}
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		pubForeignKeyEditPanel.setEdits(edits);		
	}
	public boolean hasEdits() {
		// A saved key never reports edits; an unsaved one returns the inherited flag.
		if (getPubForeignKey() != null && getPubForeignKey().isSaved())
			setEdits(false);
		return edits;
	}
	public void cancel() {
		setEdits(false);
		// Needs a current key. Edits are turned off before the key is marked removed and
		// reselected.
		getPubForeignKey().markRemoved();
		getVisualDatabasePanel().reselect(getPubForeignKey());		
	}
	public boolean ok() {
		if (save()) {
			setEdits(false);
            statementsEditPanel.setDomain(getPubForeignKey());
            pubForeignKeyEditPanel.setDomain(getPubForeignKey());                        
			return true;
		}
		setEdits(true);
		return false;
	}
	public boolean save() {
		getPubForeignKey().resumeState();				
		return saveToDisk();
	}
	public boolean saveToDisk() {
		try {
			getDomainConnection().saveDomain(getPubForeignKey());					
			setEdits(false);
			// Re-entering setDomain after the save refreshes the pages and the secondary panel and
			// resets edits from isSaved. Only after that is the key added to its body.
			setDomain(getPubForeignKey());
			getPubForeignKey().getBody().addKey(getPubForeignKey());
			return true;			
		} catch (Exception ex) {
			new ExceptionDialog(getFrame(), ex);
		}
		return false;		
	}  
}
