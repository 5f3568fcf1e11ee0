/*
 * Edits one publication through four tabs: general fields, items, properties and SQL statements.
 * setDomain binds every child panel to the same domain and sets the edit flag from whether that
 * domain is saved. ok() runs saveToDisk, which copies each panel's changes into the publication
 * and stores it, then rebinds the panels. cancel() removes a new publication or restores a
 * suspended one, then redisplays whatever remains. Moving to the SQL tab saves the item selections
 * first, so the statements are built from them.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DatabasePropEditPanel;
import COM.telvarel.ui.panel.PubItemsEditPanel;
import COM.telvarel.ui.panel.PublicationEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import app.catalog.Domain;
import app.catalog.Publication;
import app.dialogs.ExceptionDialog;
import app.explorer.BrowsePanel;
import c8e.e.LocaleManager;
import app.rowset.IconRegistry;
import app.menu.PublicationMenuActions;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPublicationPanel extends TabbedPubEditPanel implements PublicationMenuActions {

	/**
	 * While true, ok() returns true at once without saving. cancel() sets it on entry and clears
	 * it on exit.
	 */
	boolean cancelPressed = false;

	BorderLayout borderLayout = new BorderLayout();

	PublicationEditPanel publicationEditPanel = new PublicationEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	PubItemsEditPanel pubItemsEditPanel = new PubItemsEditPanel();
	DatabasePropEditPanel databasePropEditPanel = new DatabasePropEditPanel();

	/**
	 * The browse panel is set before jbInit and postInit run, so it is in place before any tab is
	 * built or any command is forwarded to it.
	 */
	public TabbedPublicationPanel(BrowsePanel visualDatabasePanel) {
		setVisualDatabasePanel(visualDatabasePanel);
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
		// Every tab switch goes through tabs_stateChanged, which acts only when the SQL statements
		// tab becomes selected.
		getTabbedPane().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tabs_stateChanged(e);
			}
		});
	}

	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_Publ_767"), publicationEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Item"), pubItemsEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Prop_874"), databasePropEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Sql_769"), statementsEditPanel);
	}

	/**
	 * Child panels get the domain even when it is null; only the edit flag needs a non-null
	 * domain. A saved domain gives setEdits(false), an unsaved one setEdits(true).
	 */
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		publicationEditPanel.setDomain(newDomain);
		pubItemsEditPanel.setDomain(newDomain);
		databasePropEditPanel.setDomain(newDomain);
		statementsEditPanel.setDomain(newDomain);
		if (newDomain == null) {
			return;
		}
		setEdits(!newDomain.isSaved());
	}

	public void toolBarDelete() { deletePublication(); }

	// public methods
	public boolean ok() {
		if(cancelPressed)
		{
			return true;
		}
		else
		{
			// A publication that is already removed or discarded has nothing to save, so ok()
			// reports success and does not call save().
			if(domain.isRemoved() || domain.isDiscarded())
			{
				return true;
			}
			else if( save())
			{
				// Child panels are rebound after the save. The setDomain call below recomputes
				// edits from isSaved(), so it can override the setEdits(false) here.
				publicationEditPanel.setDomain(domain);
				pubItemsEditPanel.setDomain(domain);
				statementsEditPanel.setDomain(domain);
				setEdits(false);

				((Publication) domain).reset2();
				// The tree node is refreshed, then the whole panel is rebound to the same domain
				// so every tab shows the reset publication.
				getVisualDatabasePanel().refreshNode(domain);
				setDomain(domain);
				return true;
			}
			else
			{
				// A failed save leaves edits set and returns false, so the publication still
				// counts as changed.
				setEdits(true);
				return false;
			}
		}
	}

	// save this domain to disk
	public boolean save() { 
		return saveToDisk(); 
	}

	public boolean saveToDisk() {
		try {
			// The steps run in order: panel fields and item selections go into the publication
			// before populatePublication stores it, then properties are written and the views
			// refreshed. An exception from any step shows a dialog and makes the save return
			// false.
			publicationEditPanel.ok();
			pubItemsEditPanel.saveAvailableSelections();
			getDomainConnection().populatePublication((Publication)domain);
			databasePropEditPanel.saveToDisk();

			((Publication) domain).refreshViews();
			return true;
		}
		catch(Exception e) {
			new ExceptionDialog(getFrame(), e);
			return false;
		}
	}

	public void cancel() {
		cancelPressed = true;
		// A publication still in its initial state has never been saved, so cancelling removes it
		// and tells the browse panel to drop it. A suspended one gets its earlier state back, and
		// its properties panel is cancelled too.
		if (domain.isInitialState()) {
			domain.markRemoved();
			getVisualDatabasePanel().afterDelete(domain);
		}
		else if(domain.isSuspended()) {
			domain.restoreState();
			databasePropEditPanel.cancel();
		}

		// A publication that survives the steps above is reset and redisplayed, so the panels show
		// its current state and not the abandoned edits.
		if(!domain.isRemoved() && !domain.isDiscarded())
		{
			((Publication) domain).reset2();
			getVisualDatabasePanel().refreshNode(domain);
			setDomain(domain);
		}

		// Edits are cleared after setDomain, which may have set them from isSaved(). The flag is
		// then dropped so a later ok() saves normally.
		setEdits(false);
		cancelPressed = false;
	}


	public void newPublication() 	{ getVisualDatabasePanel().newPublication(); }


	// PublicationMenuActions ========================
	public void newPubTable() {	getVisualDatabasePanel().newPubTable();	}

	public void newPubView() { getVisualDatabasePanel().newPubView(); }

	public void newPubStoredStatement() {	getVisualDatabasePanel().newPubStoredStatement();	}

	public void newPubTrigger() { getVisualDatabasePanel().newPubTrigger(); }

	public void newPubJarFile() { getVisualDatabasePanel().newPubJarFile(); }

	public void newPubClassAlias() {	getVisualDatabasePanel().newPubClassAlias();	}

	public void newPubMethodAlias() { getVisualDatabasePanel().newPubMethodAlias(); }

	public void newPubAggregate() { getVisualDatabasePanel().newPubAggregate(); }

	public void newPubWorkUnit() { getVisualDatabasePanel().newPubWorkUnit();	}

	public void deletePublication() { getVisualDatabasePanel().deletePublication(); }

	public void createCopyFile() { getVisualDatabasePanel().createCopyFile(); }


	public ImageIcon getToolBarIcon() { return IconRegistry.getPublicationWithMenuIcon(this); }

	/**
	 * Entering the statements tab first saves the item selections, so the SQL is built from them.
	 * A failure shows a dialog, but the tab switch still happens.
	 */
	void tabs_stateChanged(ChangeEvent e) {
		if(getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel)
		{
			try
			{
				pubItemsEditPanel.saveAvailableSelections();
			}
			catch(Exception ex)
			{
				new ExceptionDialog(getFrame(), ex);
			}

		}
	}

	/**
	 * Each change of edit state also calls selectionChanged on the properties panel, which itself
	 * does not get the flag.
	 */
	public void setEdits(boolean newEdits) {
		super.setEdits(newEdits);
		publicationEditPanel.setEdits(newEdits);
		pubItemsEditPanel.setEdits(newEdits);
		databasePropEditPanel.selectionChanged();
	}

}
