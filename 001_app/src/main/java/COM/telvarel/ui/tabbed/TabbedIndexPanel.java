/*
 * Edits one index domain through three tabs: columns, properties and SQL statements. Domain
 * changes and the edit flag are passed down to the child panels. ok() runs save(), which copies
 * the column and property panels into the index descriptor and then asks the domain connection to
 * store it. On success the visual database panel and child panels are reloaded; on failure edits
 * are turned back on. cancel() marks the domain removed and drops it from the visual database
 * panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.IndexEditPanel;
import COM.telvarel.ui.panel.IndexPropEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.e.LocaleManager;
import app.menu.IndexActions;
import app.catalog.ConstraintBase;
import app.catalog.IndexDescriptor2;
import app.catalog.Domain;
import app.rowset.IconRegistry;
import app.dialogs.ExceptionDialog;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;

public class TabbedIndexPanel extends TabbedEditPanel implements IndexActions {

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener( new javax.swing.event.ChangeListener() { public void stateChanged(javax.swing.event.ChangeEvent e) { tabs_stateChanged(e); }});
	}
	
	public void postInit() {
		
		addTab(LocaleManager.getTextMessage("CV_Inde_720"),indexEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Prop"),indexPropEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Sql_722"),statementsEditPanel);
		
	}
	
	/**
	 * Each child panel receives the domain before the null check, so a null domain still reaches
	 * them. A non-null domain turns edits on only while it is not yet saved.
	 */
	public void setDomain(Domain domain) {
		super.setDomain(domain);
		indexPropEditPanel.setDomain(domain);
		statementsEditPanel.setDomain(domain);
		indexEditPanel.setDomain(domain);
		if (domain == null) return;
		setEdits( !domain.isSaved() );
	}
	
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		indexPropEditPanel.setEdits(edits);
		indexEditPanel.setEdits(edits);
	}
	
	public void endEdits() {
	}
		
	public boolean hasEdits() {
		endEdits();
		// When the domain reports isNotNew, edits are switched off first, so this returns
		// false.
		if (domain !=null && domain.isNotNew()) setEdits(false);
		return edits;
	}

	public void cancel() {
		domain.markRemoved();
		setEdits(false);
		getVisualDatabasePanel().removeDomain(domain);
	}
	
	/**
	 * After a successful save, the columns and statements panels are reloaded from the stored
	 * domain. On failure edits are forced on again so the unsaved changes stay flagged.
	 */
	public boolean ok() {
		if (save()) {
			getVisualDatabasePanel().updateDomain((ConstraintBase)domain);
			indexEditPanel.setDomain(domain);
			statementsEditPanel.setDomain(domain);
			setEdits(false);
			return true;
		}
		else setEdits(true);
		return false;
	}
	
	public boolean save() {
		
		endEdits();
		return saveToDisk();
	}
	
	/**
	 * Columns and properties are copied from the panels into the descriptor before saveIndex, so
	 * the stored index holds the current edits. Any exception is shown in a dialog and becomes a
	 * false result.
	 */
	public boolean saveToDisk() {

		try {
			indexEditPanel.saveColumnsInformation();
			indexPropEditPanel.saveProperties((IndexDescriptor2)domain);
			getDomainConnection().saveIndex((IndexDescriptor2)domain);
			setEdits(false);
			return true;
		}
		catch(Exception e) { new ExceptionDialog(getFrame(),e); }
		return false;
	}

	public ImageIcon getToolBarIcon() { return IconRegistry.getIndexWithMenuIcon(this); }

	public void newIndex() { getVisualDatabasePanel().newIndex(); }

	public void newPrimaryKey() { indexEditPanel.newPrimaryKey(); }
	
	public void deleteIndex() { getVisualDatabasePanel().deleteIndex(); }
	
	public void toolBarDelete() { deleteIndex(); }
	
	/**
	 * Field initialisers run before the constructor body, so these panels exist when postInit adds
	 * them as tabs.
	 */
	IndexEditPanel indexEditPanel = new IndexEditPanel();
	IndexPropEditPanel indexPropEditPanel = new IndexPropEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	
	/**
	 * Index 2 is the third tab added in postInit, the statements panel.
	 */
	void tabs_stateChanged(ChangeEvent e) {
		
		// the SQL tab needs the current columns and properties
		if (getTabbedPane().getSelectedIndex() == 2) {
			indexEditPanel.saveColumnsInformation();
			indexPropEditPanel.saveProperties((IndexDescriptor2)domain);
		}
	}
	
	/**
	 * Construction runs jbInit, then postInit. An exception is only printed, which can leave the
	 * panel partly built.
	 */
	public TabbedIndexPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
