/*
 * Lists the indexes of one publication table body in a single domains tab and points a secondary
 * TabbedIndexesPanel at the body row's column folder. New and delete go to the visual database
 * panel. Single delete, multiple delete and toolbar delete all end in its deleteIndexes call, and
 * select all and deselect all act on the list.
 */
package COM.telvarel.ui.tabbed;

import c8e.e.LocaleManager;
import app.menu.SelectionEditor;
import app.menu.PubIndexTarget;
import app.catalog.IndexFolder;
import app.catalog.Domain;
import app.rowset.IconRegistry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubIndexesPanel extends TabbedPubEditPanel implements  PubIndexTarget,  SelectionEditor {

	public void jbInit() throws Exception {
		super.jbInit();
	}

    public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_PublInde"), domainsEditPanel);
		tabbedEditPanel = new TabbedIndexesPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		// A null domain returns after super.setDomain has cleared the secondary panel, and the
		// list keeps its rows.
		if (newDomain == null) return;
		// Lists the indexes of the group's body and shows the body row's index group in the
		// secondary tabs. The domain must be a IndexFolder.
		domainsEditPanel.setDomains(((IndexFolder)newDomain).getBody().getIndexes());
		tabbedEditPanel.setDomain(((IndexFolder)newDomain).getBody().getRow().getColumnFolder());
	}

    public void newPubIndex() {
		getVisualDatabasePanel().newPubIndex();
	}
	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}
    public void deletePubIndex() {
		deletePubIndexes();
	}
    public void deletePubIndexes() {
		getVisualDatabasePanel().deleteIndexes();
	}
    public void toolBarDelete() {
		deletePubIndexes();
	}
    public ImageIcon getToolBarIcon() {
		return IconRegistry.getIndexWithMenuIcon(this);
	}
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}
	public TabbedPubIndexesPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
