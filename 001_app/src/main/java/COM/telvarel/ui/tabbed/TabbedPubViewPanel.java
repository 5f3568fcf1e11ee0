package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubViewEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import app.catalog.Domain;
import app.catalog.View;
import app.dialogs.ExceptionDialog;
import c8e.e.LocaleManager;
import app.rowset.IconRegistry;
import app.menu.PubViewActions;

import javax.swing.ImageIcon;

/**
 * This Class is a tabbed panel
 * for editing a publication view
 */

public class TabbedPubViewPanel extends TabbedPubEditPanel implements PubViewActions {

	PubViewEditPanel pubViewEditPanel = new PubViewEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public TabbedPubViewPanel() {
		try {
			jbInit();
			postInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {

		addTab(LocaleManager.getTextMessage("CV_PublView"), pubViewEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Sql_785"), statementsEditPanel);

		// tabbedEditPanel is only created here, and setDomain dereferences it for any non-null
		// domain, so postInit must run before a domain is set. Its primary tabs become this
		// panel's secondary tabs.
		tabbedEditPanel = new TabbedViewPanel();
		getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		pubViewEditPanel.setDomain(newDomain);
		statementsEditPanel.setDomain(newDomain);
		// The child panels receive a null domain too. The return is needed because the View cast
		// and isSaved below need a non-null domain.
		if (newDomain == null) {
			return;
		}
		tabbedEditPanel.setDomain(((View)newDomain).getParagraph());
		setEdits(!newDomain.isSaved());
	}

	public View getPubView() {
		return (View) domain;
	}

	public ImageIcon getToolBarIcon() {
		return IconRegistry.getViewWithMenuIcon(this);
	}

	public void newPubView() {
		getVisualDatabasePanel().newPubView();
	}

	public void deletePubView() {
		getVisualDatabasePanel().deletePubView();
	}

	public void toolBarDelete() {
		deletePubView();
	}

	public void setEdits(boolean newEdits) {
		super.setEdits(newEdits);
		pubViewEditPanel.setEdits(newEdits);
	}

	public boolean hasEdits() {
		// This can only clear the edits flag, never set it.
		if (getPubView() != null && getPubView().isSaved()) {
				setEdits(false);
		}
		return edits;
	}

	public void cancel() {
		setEdits(false);
		// The view is marked removed before afterDelete is told about it.
		getPubView().markRemoved();
		getVisualDatabasePanel().afterDelete(getPubView());
	}

	public boolean ok() {
		if( save())
		{
			setEdits(false);
			// The cached column selection is dropped only after a successful save, so it is read back
			// from the catalog. A failed save leaves edits set.
			getPubView().clearCache();
			statementsEditPanel.setDomain(getPubView());
			pubViewEditPanel.setPubView(getPubView());
			return true;

		}
		else
		{
			setEdits(true);
			return false;
		}

	}

	// save this domain to disk
	public boolean save() { 
		return saveToDisk(); 
	}

	public boolean saveToDisk() {
		try {
			getDomainConnection().saveDomain(getPubView());
			// markSaved is reached only if the save did not throw. Any exception shows a dialog
			// and returns false.
			getPubView().markSaved();
			setEdits(false);
			return true;
		}
		catch(Exception e) {
			new ExceptionDialog(getFrame(), e);
			return false;
		}
	}

}
