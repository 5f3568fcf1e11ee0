/*
 * Edits one table through four tabs: columns, properties, generated SQL and data. setDomain clears
 * the status text and binds every panel. ok() saves the properties, then needs both the table
 * panel and the data panel to accept before it marks the table saved and rebinds. cancel() is
 * passed on to each editing panel. Moving to the SQL tab saves the changed table first, and
 * becameInvisible closes the data panel's connection.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DataSQLEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.TableEditPanel;
import COM.telvarel.ui.panel.TablePropEditPanel;

import app.catalog.Domain;
import app.dialogs.ExceptionDialog;
import c8e.e.LocaleManager;
import app.rowset.IconRegistry;
import app.menu.TableItemActions;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This Class is a tabbed panel
 * for editing the table
 */
public class TabbedTablePanel extends TabbedEditPanel implements TableItemActions {

	TableEditPanel tableEditPanel = new TableEditPanel();
	TablePropEditPanel tablePropEditPanel = new TablePropEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	DataSQLEditPanel dataSQLEditPanel = new DataSQLEditPanel();

	public TabbedTablePanel() {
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
		getTabbedPane().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tabs_stateChanged(e);
			}
		});
	}

	public void postInit() {
		addTab(LocaleManager.getTextMessage("CV_Tabl_797"), tableEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Prop_796"),	tablePropEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Sql_795"), statementsEditPanel);
		addTab(LocaleManager.getTextMessage("CV_Data_793"), dataSQLEditPanel);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		// The status line is reset on every rebinding, even when the new domain is null.
		setStatusText("");
		tableEditPanel.setDomain(newDomain);
		tablePropEditPanel.setDomain(newDomain);
		dataSQLEditPanel.setDomain(newDomain);
		statementsEditPanel.setDomain(newDomain);
		// The child panels are cleared even for a null domain. The return is needed because
		// isSaved needs a non-null domain.
		if(newDomain == null) return;
		setEdits(!newDomain.isSaved());
	}

	/**
	 * Refreshes the data panel only while it is the tab being shown.
	 */
	public void refreshDataPanels() {	if(tabbedOkCancelPanel.getVisible() == dataSQLEditPanel) dataSQLEditPanel.refresh();}

	// public methods
	public boolean ok() {
		// Read before markSaved and the other save steps change the domain. It is later passed to
		// setTableChanged.
		boolean wasSuspended = domain.isSuspended();
		// Properties are saved before the two ok() checks, whether or not those checks pass.
		tablePropEditPanel.saveProperties();

		// Because of the short-circuit, a false result from tableEditPanel.ok() means
		// dataSQLEditPanel.ok() is not called, and edits stay set.
		if(tableEditPanel.ok() && dataSQLEditPanel.ok())
		{
			setEdits(false);
			tablePropEditPanel.ok();
			statementsEditPanel.setDomain(domain);
			domain.clearAttributes();
			dataSQLEditPanel.setTableChanged(wasSuspended);
			// After markSaved, isSaved() is true, so the setDomain call below computes
			// setEdits(!true), which is false.
			domain.markSaved();
			setDomain(domain);
			dataSQLEditPanel.refresh();
			return true;
		}
		else
		{
			setEdits(true);
			return false;
		}


	}

	/**
	 * Only the table, property and data panels are cancelled; the statements panel is not called.
	 */
	public void cancel() {
		tableEditPanel.cancel();
		tablePropEditPanel.cancel();
		dataSQLEditPanel.cancel();
		setEdits(false);
	}

	public void deleteTable() { getVisualDatabasePanel().deleteTable(); }

	public void toolBarDelete() { deleteTable(); }

	public void newColumn() { tableEditPanel.newColumn(); }
	
	public void deleteColumn() { tableEditPanel.deleteColumn(); }

	public void newTable() { getVisualDatabasePanel().newTable(); }
	public void newCheck() { getVisualDatabasePanel().newCheck(); }
	public void newIndex() { getVisualDatabasePanel().newIndex(); }
	public void newPrimaryKey() { getVisualDatabasePanel().newPrimaryKey(); }

	public void importColumnHolder() { tableEditPanel.importColumnHolder(); }
	public void exportColumnHolder() { tableEditPanel.exportColumnHolder(); }

	public ImageIcon getToolBarIcon() { return IconRegistry.getTableWithMenuIcon(this); }

	// from TableItemActions
	public void becameInvisible() { dataSQLEditPanel.closeConnection(); }

	/**
	 * Entering the SQL tab first saves the changed table, so the statements match it. An exception
	 * shows a dialog, and the tab switch still completes.
	 */
	void tabs_stateChanged(ChangeEvent e) {
		if(getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel)
		{
			try
			{
				tableEditPanel.saveChangedTable();
			}
			catch(Exception ex)
			{
				new ExceptionDialog(getFrame(), ex);
			}
		}
	}

	/**
	 * Of the child panels, only tableEditPanel gets the edit flag.
	 */
	public void setEdits(boolean newEdits) {
		super.setEdits(newEdits);
		tableEditPanel.setEdits(newEdits);
	}

}
