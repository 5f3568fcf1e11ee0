/*
 * Edits one stored SQL statement in two tabs: its definition and the generated statements.
 * setDomain binds both panels and sets edits from isSaved(). ok() goes through saveToDisk, which
 * checks and copies the fields with saveFields(true), stores the statement and rebinds the panels.
 * cancel() removes the statement and tells the browse panel to drop it. Moving to the statements
 * tab calls saveFields(false), so that tab sees the current field values.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.StoredStatementEditPanel;

import app.catalog.Domain;
import app.catalog.Statement2;
import app.dialogs.ExceptionDialog;
import c8e.e.LocaleManager;
import app.rowset.IconRegistry;
import app.menu.StoredStatementActions;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This Class is a tabbed panel
 * for editing the SQL Statement
 */
public class TabbedStoredStatementPanel extends TabbedEditPanel implements StoredStatementActions {

	StoredStatementEditPanel statementEditPanel = new StoredStatementEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public TabbedStoredStatementPanel() {
		try {
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tabs_stateChanged(e);
			}
		});
	}

	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_StorStat_788"), statementEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Sql_790"), statementsEditPanel);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		statementEditPanel.setDomain(newDomain);
		statementsEditPanel.setDomain(newDomain);
		if (newDomain == null) {
			return;
		}
		setEdits(!newDomain.isSaved());
	}

	/**
	 * Casts the current domain. A domain that is not a Statement2 makes this throw
	 * ClassCastException.
	 */
	public Statement2 getStoredStatement() { return(Statement2)domain; }

	// edits
	public void setEdits(boolean newEdits) {
		super.setEdits(newEdits);
		statementEditPanel.setEdits(newEdits);
	}

	/**
	 * Recomputes the flag on each call: a saved statement gives false, while an unsaved statement
	 * or no statement gives true.
	 */
	public boolean hasEdits() {
		if (getStoredStatement() != null && getStoredStatement().isSaved()) {
			setEdits(false);
		}
		else {
			setEdits(true);
		}
		return edits;
	}

	/**
	 * The statement is marked removed before the browse panel is told, and edits are cleared.
	 */
	public void cancel() {
		getStoredStatement().markRemoved();
		setEdits(false);
		getVisualDatabasePanel().afterDelete(getStoredStatement());
	}

	public boolean ok() {
		if (save())
		{
			statementsEditPanel.setDomain(getStoredStatement());
			setEdits(false);
			return true;
		}
		else
		{
			setEdits(true);
			return false;
		}
	}

	// save this stored statement to disk
	public boolean save() { 
		return saveToDisk();	
	}

	public boolean saveToDisk() {
		// If saveFields(true) returns false, nothing is stored and ok() leaves edits set.
		if(!statementEditPanel.saveFields(true)) return false;
		try {
			getDomainConnection().saveStoredStatement(getStoredStatement());
			// Rebinds the child panels and resets edits from isSaved(). ok() then clears edits
			// anyway.
			setDomain(getStoredStatement());
			return true;
		}
		catch(Exception e) {
			new ExceptionDialog(getFrame(), e);
			return false;
		}
	}

	public ImageIcon getToolBarIcon() { return IconRegistry.getStoredStatementWithMenuIcon(this); }

	public void toolBarDelete() {
		deleteStoredStatement();
	}

	public void newStoredStatement() { getVisualDatabasePanel().newStoredStatement(); }

	public void deleteStoredStatement() { getVisualDatabasePanel().deleteStoredStatement(); }

	public void recompileStatement() { statementEditPanel.recompileStatement();	}

	/**
	 * Here saveFields is called with false and its result is ignored, so the move to the
	 * statements tab always goes ahead.
	 */
	void tabs_stateChanged(ChangeEvent e) {
		if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
			statementEditPanel.saveFields(false);
		}
	}
}
