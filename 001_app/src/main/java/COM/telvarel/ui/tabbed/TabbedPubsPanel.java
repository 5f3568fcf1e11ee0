/*
 * Lists the publications under a parent domain in one tab and forwards create, delete and
 * selection commands. setDomain gives the domain's children to domainsEditPanel.
 * getSelectedDomains, selectAll and deselectAll read or change that panel's selection. Creating
 * and deleting are handed to the browse panel.
 */
package COM.telvarel.ui.tabbed;

import app.catalog.Domain;
import c8e.e.LocaleManager;
import app.rowset.IconRegistry;
import app.menu.PublicationActions;
import app.menu.SelectionEditor;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This Class is a tabbed panel
 * for editing publications
 */
public class TabbedPubsPanel extends TabbedEditPanel implements PublicationActions, SelectionEditor {

	public TabbedPubsPanel() {
		try	{
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
			super.jbInit();
	}

	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_Publ_771"), domainsEditPanel);
	}

	/**
	 * A null domain stops after the superclass call; only a non-null domain supplies children for
	 * the list.
	 */
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		if (newDomain == null) {
			return;
		}
		domainsEditPanel.setDomains(newDomain.getChildren());
	}

	public void newPublication() { getVisualDatabasePanel().newPublication(); }

	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }

	public void deletePubs() {	getVisualDatabasePanel().deletePubs();	}

	public void toolBarDelete() {deletePubs(); }

	public ImageIcon getToolBarIcon() { return IconRegistry.getPublicationWithMenuIcon(this); }

// SelectionEditor interface
    public void selectAll() { domainsEditPanel.selectAll(); }
	public void deselectAll() { domainsEditPanel.deselectAll(); }

}
