package COM.telvarel.ui.tabbed;

import c8e.messages.MessageService;
import c8e.actions.PubAliasesActions;
import c8e.actions.SelectAllActions;
import c8e.domains.PubMethodAliasGroup;
import c8e.domains.PubWorkUnitAliasGroup;
import c8e.domains.PubAliasGroup;
import app.catalog.AliasGroup;
import c8e.domains.PubAggregateAliasGroup;
import c8e.domains.PubAliasRootGroup;
import app.catalog.Domain;
import c8e.domains.PubClassAliasGroup;
import c8e.icons.ToolBarIcons;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Lists the members of a published alias group, with the matching source alias group in the
 * secondary tabs.
 */
public class TabbedPubAliasesPanel extends TabbedPubEditPanel implements PubAliasesActions, SelectAllActions {

	public void jbInit() throws Exception {
		super.jbInit();
	}
    
    public void postInit() {
		// domainsEditPanel is inherited. It holds the selectable list used by selectAll,
		// deselectAll and getSelectedDomains.
		addTab(MessageService.getTextMessage("CV_PublAlia"), domainsEditPanel);
		// Must exist before the next line reads its primary tabs.
		tabbedEditPanel = new TabbedAliasesPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);		
	}
    
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		// Any non-null domain that is not a PubAliasGroup fails this cast.
		setPubAliasGroup((PubAliasGroup)newDomain);
	}
    
	private void setPubAliasGroup(PubAliasGroup pubAliasGroup) {
        // A null group leaves the list, the secondary panel and the tab title as they were.
        if (pubAliasGroup == null)
		    return;
        // The root group lists every table of its section instead of its children, and the
        // secondary panel shows the whole alias group.
        if (pubAliasGroup instanceof PubAliasRootGroup) {
			domainsEditPanel.setDomains(pubAliasGroup.getTable().getTables());
			tabbedEditPanel.setDomain(pubAliasGroup.getSection().getAliasGroup());	
		}
        else {
			domainsEditPanel.setDomains(pubAliasGroup.getChildren());			
			// Each subgroup kind picks its matching child of the source alias group. Other group
			// kinds leave the secondary panel unchanged.
			if (pubAliasGroup instanceof PubClassAliasGroup) {
				AliasGroup aliasChildren = (AliasGroup)pubAliasGroup.getSection().getAliasGroup();
				tabbedEditPanel.setDomain(aliasChildren.getTableChild());
			}
			else 
            if (pubAliasGroup instanceof PubMethodAliasGroup) {
				AliasGroup aliasChildren = (AliasGroup)pubAliasGroup.getSection().getAliasGroup();
				tabbedEditPanel.setDomain(aliasChildren.getColumnChild());
			}
			else 
            if (pubAliasGroup instanceof PubAggregateAliasGroup) {
				AliasGroup aliasChildren = (AliasGroup)pubAliasGroup.getSection().getAliasGroup();
				tabbedEditPanel.setDomain(aliasChildren.getProcChild());
			}			
            else 
            if (pubAliasGroup instanceof PubWorkUnitAliasGroup) {
				AliasGroup aliasChildren = (AliasGroup)pubAliasGroup.getSection().getAliasGroup();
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
		// Single and multiple delete both go through the group delete.
		deletePubAliases();
	}
    public void deletePubAliases() {
		getVisualDatabasePanel().deletePubAliases();				
	}
    public void toolBarDelete() {
		deletePubAliases();
	}
    public ImageIcon getToolBarIcon() {
		return ToolBarIcons.getAliasWithMenuIcon(this);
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
	public TabbedPubAliasesPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}	
	}    
    public void UpdateTabTitle(){
		// The title follows the domain selected in the database panel, not the group passed to
		// setDomain. Tab 0 is renamed only for the four subgroup kinds and otherwise keeps its
		// title.
		Domain tabbedChild = getVisualDatabasePanel().getSelectedDomain(); 
        if(tabbedChild instanceof PubClassAliasGroup)
            getOkCancelPanel().getTabbedPane().setTitleAt(0, MessageService.getTextMessage("CV_PubClassAlias"));
        else if(tabbedChild instanceof PubMethodAliasGroup)
            getOkCancelPanel().getTabbedPane().setTitleAt(0, MessageService.getTextMessage("CV_PubMethodAlias"));
        else if(tabbedChild instanceof PubAggregateAliasGroup)
            getOkCancelPanel().getTabbedPane().setTitleAt(0, MessageService.getTextMessage("CV_PubAggregateAlias"));
        else 
        if(tabbedChild instanceof PubWorkUnitAliasGroup)
            getOkCancelPanel().getTabbedPane().setTitleAt(0, MessageService.getTextMessage("CV_PubWorkUnitAlias"));
    }
}
