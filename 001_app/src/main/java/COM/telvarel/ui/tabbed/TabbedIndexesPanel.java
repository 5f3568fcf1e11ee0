/*
 * Shows the child domains of the current domain as one list tab. New, delete and selection
 * commands go either to that list or to the visual database panel, and the toolbar delete runs
 * deleteIndexes.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;
import app.menu.IndexListActions;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedIndexesPanel extends TabbedEditPanel implements IndexListActions,SelectionEditor {

	public void jbInit() throws Exception { super.jbInit(); }
	
	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_Inde_718"),domainsEditPanel);
	}	
	
	/**
	 * A null domain reaches the superclass but leaves the list as it was; only a non-null domain's
	 * children are loaded.
	 */
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		if (domain == null) return;
		domainsEditPanel.setDomains(domain.getChildren());
	}
	
	public void newIndex() { getVisualDatabasePanel().newIndex(); }
	
	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }
	
	public void deleteIndexes() { getVisualDatabasePanel().deleteIndexes(); }
	
	public void toolBarDelete() { deleteIndexes(); }
	
	public ImageIcon getToolBarIcon() { return IconRegistry.getIndexWithMenuIcon(this); }
	
	public void selectAll() { domainsEditPanel.selectAll(); }
	
	public void deselectAll() { domainsEditPanel.deselectAll(); }
	
	/**
	 * Builds the layout with jbInit, then adds the list tab in postInit; an exception is only
	 * printed.
	 */
	public TabbedIndexesPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
