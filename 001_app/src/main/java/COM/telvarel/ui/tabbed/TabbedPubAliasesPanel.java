/*
 * Lists the members of a public alias group in a single domains tab and points a secondary
 * TabbedAliasesPanel at the matching part of the section's aliases folder. setDomain hands the
 * node to setPubAliasGroup, which fills the list and picks the secondary domain by the node's
 * runtime type, then retitles the tab. The tab title follows the visual database panel's current
 * selection, not this panel's domain. New and delete actions go to the visual database panel, and
 * select all and deselect all act on the list.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.PubAliasListActions;
import app.menu.SelectionEditor;
import app.catalog.MethodAliasNode;
import app.catalog.WorkUnitAliasNode;
import app.catalog.NamedNode;
import app.catalog.AliasGroup;
import app.catalog.AggregateAliasNode;
import app.catalog.AliasFolder;
import app.catalog.Domain;
import app.catalog.ClassAliasFolder;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubAliasesPanel extends TabbedPubEditPanel implements PubAliasListActions, SelectionEditor {

	public void jbInit() throws Exception {
		super.jbInit();
	}
    
    public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_PublAlia"), domainsEditPanel);
		tabbedEditPanel = new TabbedAliasesPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);		
	}
    
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		// Any non-null domain that is not a NamedNode fails this cast.
		setPubAliasGroup((NamedNode)newDomain);
	}
    
	private void setPubAliasGroup(NamedNode pubAliasGroup) {
        // A null group returns before the list or the tab title changes; super.setDomain has
        // already cleared the secondary panel.
        if (pubAliasGroup == null)
		    return;
        // A folder lists the tables of its table and points the secondary panel at its section's
        // aliases folder.
        if (pubAliasGroup instanceof AliasFolder) {
			domainsEditPanel.setDomains(pubAliasGroup.getTable().getTables());
			tabbedEditPanel.setDomain(pubAliasGroup.getSection().getAliasesFolder());	
		}
        else {
			// Any other group lists its own children. The first matching subtype below picks which
			// child of the section's aliases folder the secondary panel shows, and that folder
			// must be an AliasGroup for the cast to succeed. A group of none of these types gives
			// the secondary panel no new domain.
			domainsEditPanel.setDomains(pubAliasGroup.getChildren());			
			if (pubAliasGroup instanceof ClassAliasFolder) {
				AliasGroup aliasChildren = (AliasGroup)pubAliasGroup.getSection().getAliasesFolder();
				tabbedEditPanel.setDomain(aliasChildren.getTableChild());
			}
			else 
            if (pubAliasGroup instanceof MethodAliasNode) {
				AliasGroup aliasChildren = (AliasGroup)pubAliasGroup.getSection().getAliasesFolder();
				tabbedEditPanel.setDomain(aliasChildren.getColumnChild());
			}
			else 
            if (pubAliasGroup instanceof AggregateAliasNode) {
				AliasGroup aliasChildren = (AliasGroup)pubAliasGroup.getSection().getAliasesFolder();
				tabbedEditPanel.setDomain(aliasChildren.getProcChild());
			}			
            else 
            if (pubAliasGroup instanceof WorkUnitAliasNode) {
				AliasGroup aliasChildren = (AliasGroup)pubAliasGroup.getSection().getAliasesFolder();
				tabbedEditPanel.setDomain(aliasChildren.getSequenceChild());
			}
		}
        UpdateTabTitle();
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
	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}
    public void deletePubAlias() {
		// Single delete, multiple delete and toolbar delete all run the multi-row delete.
		deletePubAliases();
	}
    public void deletePubAliases() {
		getVisualDatabasePanel().deletePubAliases();				
	}
    public void toolBarDelete() {
		deletePubAliases();
	}
    public ImageIcon getToolBarIcon() {
		return IconRegistry.getAliasWithMenuIcon(this);
	}
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
	public TabbedPubAliasesPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}	
	}    
    public void UpdateTabTitle(){
		// Only tab 0 is renamed, which is the domains list added in postInit. A selection of any
		// other type leaves that tab with its last title.
		Domain tabbedChild = getVisualDatabasePanel().getSelectedDomain(); 
        if(tabbedChild instanceof ClassAliasFolder)
            getOkCancelPanel().getTabbedPane().setTitleAt(0, LocaleManager.getTextMessage("CV_PubClassAlias"));
        else if(tabbedChild instanceof MethodAliasNode)
            getOkCancelPanel().getTabbedPane().setTitleAt(0, LocaleManager.getTextMessage("CV_PubMethodAlias"));
        else if(tabbedChild instanceof AggregateAliasNode)
            getOkCancelPanel().getTabbedPane().setTitleAt(0, LocaleManager.getTextMessage("CV_PubAggregateAlias"));
        else 
        if(tabbedChild instanceof WorkUnitAliasNode)
            getOkCancelPanel().getTabbedPane().setTitleAt(0, LocaleManager.getTextMessage("CV_PubWorkUnitAlias"));
    }
}
