/*
 * Lists the tables under a parent domain in one tab and forwards create, delete and selection
 * commands. setDomain gives the domain's children to domainsEditPanel. getSelectedDomains,
 * selectAll and deselectAll work on that panel's selection. Creating and deleting tables are
 * handed to the browse panel.
 */
package COM.telvarel.ui.tabbed;

import app.catalog.Domain;
import c8e.e.LocaleManager;
import app.rowset.IconRegistry;
import app.menu.SelectionEditor;
import app.menu.TableActions;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This Class is a tabbed panel
 * for editing tables
 */
public class TabbedTablesPanel extends TabbedEditPanel implements TableActions, SelectionEditor {

	public TabbedTablesPanel() {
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
		addTab(LocaleManager.getTextMessage("CV_Tabl_798"), domainsEditPanel);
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

	public void newTable() { getVisualDatabasePanel().newTable(); }

	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }

	public void deleteTables() {	getVisualDatabasePanel().deleteTables();	}

	public void toolBarDelete() { deleteTables(); }

	public ImageIcon getToolBarIcon() { return IconRegistry.getTableWithMenuIcon(this); }

// SelectionEditor interface
    public void selectAll() { domainsEditPanel.selectAll(); }
	public void deselectAll() { domainsEditPanel.deselectAll(); }

}
