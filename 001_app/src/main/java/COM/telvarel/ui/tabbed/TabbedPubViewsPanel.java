/*
 * Shows the children of a container domain as a list in one tab and forwards create, delete and
 * selection commands. setDomain gives the children to the shared domainsEditPanel. It also casts
 * the domain to ViewEditor and hands that section's views folder to the secondary
 * TabbedViewsPanel. postInit creates that panel, so the constructor must run jbInit and postInit
 * before any setDomain call.
 */
package COM.telvarel.ui.tabbed;

import app.catalog.Domain;
import app.catalog.ViewEditor;
import c8e.e.LocaleManager;
import app.rowset.IconRegistry;
import app.menu.SelectionEditor;
import app.menu.PubViewCommands;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This Class is a tabbed panel
 * for editing publication views
 */
public class TabbedPubViewsPanel extends TabbedPubEditPanel implements PubViewCommands, SelectionEditor {

	public TabbedPubViewsPanel() {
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
		addTab(LocaleManager.getTextMessage("CV_PublView_786"), domainsEditPanel);

		tabbedEditPanel = new TabbedViewsPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);

	}

	/**
	 * A null domain stops after the superclass call. A non-null one must be a ViewEditor, or the
	 * cast below throws ClassCastException.
	 */
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		if (newDomain == null) {
			return;
		}
		domainsEditPanel.setDomains(newDomain.getChildren());
		tabbedEditPanel.setDomain(((ViewEditor)newDomain).getSection().getViewsFolder());
	}

	public void newPubView() {	getVisualDatabasePanel().newPubView();		}

	public Vector getSelectedDomains() { return domainsEditPanel.getSelectedDomains(); }

	public void deletePubViews() {	getVisualDatabasePanel().deletePubViews();	}

	public void toolBarDelete() { deletePubViews(); }

	public ImageIcon getToolBarIcon() { return IconRegistry.getViewWithMenuIcon(this); }

// SelectionEditor interface
    public void selectAll() { domainsEditPanel.selectAll(); }
	public void deselectAll() { domainsEditPanel.deselectAll(); }

}
