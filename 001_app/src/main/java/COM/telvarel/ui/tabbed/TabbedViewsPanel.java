/*
 * Shows the views that are children of the current domain as one selectable list tab. Requests for
 * a new view or for deletion go to the visual database panel, including the toolbar's delete
 * button through toolBarDelete. Select and deselect act on the list directly.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;
import app.menu.ViewActions2;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedViewsPanel extends TabbedEditPanel implements ViewActions2, SelectionEditor {
    public void jbInit() throws Exception {
	super.jbInit();
    }
    public void postInit() {
	addTab(LocaleManager.getTextMessage("CV_View_817"),domainsEditPanel);
    }
    /**
     * With a null domain only the superclass is updated, so the list keeps its previous entries.
     */
    public void setDomain(Domain domain) {
	super.setDomain(domain);
	if(domain==null) {
	    return;
	}
	domainsEditPanel.setDomains(domain.getChildren());
    }
    public Vector getSelectedDomains() {
	return domainsEditPanel.getSelectedDomains();
    }
    public ImageIcon getToolBarIcon() {
	return IconRegistry.getViewWithMenuIcon(this);
    }
    public void newView() {
	getVisualDatabasePanel().newView();
    }
    public void deleteViews() {
	getVisualDatabasePanel().deleteViews();
    }
    public void toolBarDelete() {
	deleteViews();
    }
    public void selectAll() {
	domainsEditPanel.selectAll();
    }
    public void deselectAll() {
	domainsEditPanel.deselectAll();
    }
    /**
     * jbInit runs before postInit adds the list tab; an exception from either is only printed.
     */
    public TabbedViewsPanel() {
	try {
            jbInit();
            postInit();
	}
	catch(Exception ex) {
            ex.printStackTrace();
	}
    }
}
