/*
 * Edits one publication jar file node in a property tab and a SQL statements tab, with the node's
 * jar file shown in a secondary TabbedJarFilePanel built by postInit. Unsaved nodes open in edit
 * mode. ok saves through the domain connection, detaches the node, and on success refreshes both
 * pages. cancel marks the node removed and has the visual database panel reselect it.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubJarFileEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.PubJarCommands;
import app.catalog.Domain;
import app.catalog.JarFileNode2;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;

/**
    This panel handles PubJarFileEditPanel, StatementsEditPanel pages.
*/
public class TabbedPubJarFilePanel extends TabbedPubEditPanel implements  PubJarCommands {

	/**
	 * Field initializers run before the constructor body, so both pages exist when postInit adds
	 * them as tabs.
	 */
	PubJarFileEditPanel pubJarFileEditPanel = new PubJarFileEditPanel();
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();


	public TabbedPubJarFilePanel() {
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
		addTab(LocaleManager.getTextMessage("CV_PublJarFile"), pubJarFileEditPanel);
        addTab(LocaleManager.getTextMessage("CV_Sql_759"), statementsEditPanel);
		tabbedEditPanel = new TabbedJarFilePanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setDomain(Domain newDomain) {
		// Child panels get the domain even when it is null, so they clear. Past the null check the
		// domain must be a JarFileNode2.
		super.setDomain(newDomain);
        pubJarFileEditPanel.setDomain(newDomain);
        statementsEditPanel.setDomain(newDomain);
        if (newDomain == null) return;
        tabbedEditPanel.setDomain(((JarFileNode2)newDomain).getJarFile());
        setEdits(!newDomain.isSaved());
    }
    public ImageIcon getToolBarIcon() {
		return IconRegistry.getJarFileWithMenuIcon(this);
	}
    public void newPubJarFile() {
		getVisualDatabasePanel().newPubJarFile();
	}
    public void deletePubJarFile() {
		getVisualDatabasePanel().deletePubJarFile();
	}
    public void toolBarDelete() {
		deletePubJarFile();
	}
	public JarFileNode2 getPubJarFile() {
		return (JarFileNode2)domain;
	}

	public void setEdits(boolean edits) {
		super.setEdits(edits);
		pubJarFileEditPanel.setEdits(edits);
	}
	public boolean hasEdits() {
		// A node that is not new never reports edits: the flag is forced off before the inherited
		// edits field is returned.
		if (getPubJarFile() != null && getPubJarFile().isNotNew())
			setEdits(false);
		return edits;
	}

	public void cancel() {
		setEdits(false);
		// Needs a current node; with no domain getPubJarFile returns null and this call throws.
		getPubJarFile().markRemoved();
		getVisualDatabasePanel().reselect(getPubJarFile());
	}
	public boolean ok() {
		if (save()) {
			setEdits(false);
            statementsEditPanel.setDomain(getPubJarFile());
            pubJarFileEditPanel.setPubJarFile(getPubJarFile());
			return true;
		}
		// A failed save leaves the panel in edit mode.
		setEdits(true);
		return false;
	}
	public boolean save() {
		return saveToDisk();
	}
	public boolean saveToDisk() {
		try {
			getDomainConnection().saveDomain(getPubJarFile());
			// detach runs only after saveDomain returns. An exception from either call is shown in
			// a dialog, and the save is reported as false.
			getPubJarFile().detach();
			setEdits(false);
			return true;
		} catch (Exception ex) {
			new ExceptionDialog(getFrame(), ex);
		}
		return false;
	}
}
