/*
 * Edits a stored Statement2, with its name, schema and query text in an ExecutePanel.
 * setStoredStatement pushes one statement into the three subpanels and chooses where focus goes.
 * saveFields writes the fields back, with optional checks that can disable the statement.
 * checkFields runs the same blank checks without writing anything. recompileStatement runs the
 * statement's alter SQL on its engine.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;

import app.catalog.Domain;
import app.catalog.Statement2;
import app.dialogs.ExceptionDialog;
import app.dialogs.MessageDialogs;
import app.ui.widgets.SchemaComboBox;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;

public class StoredStatementEditPanel extends EditPanel {
	Statement2 statement = null;
	GridBagLayout gridBagLayout = new GridBagLayout();
	JLabel jLabel_name = new JLabel();
	DomainNamePanel domainNamePanel = new DomainNamePanel(false);
	ExecutePanel executePanel = new ExecutePanel();
	JLabel jLabel_schema = new JLabel();
	SchemaComboBox schemaCombo = new SchemaComboBox();

	public StoredStatementEditPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(gridBagLayout);
		jLabel_name.setText(LocaleManager.getTextMessage("CV_Name_657"));
		jLabel_name.setMaximumSize(new Dimension(100, 15));
		jLabel_name.setPreferredSize(new Dimension(100, 15));
		jLabel_name.setMinimumSize(new Dimension(100, 15));
		jLabel_schema.setText(LocaleManager.getTextMessage("CV_Sche_659"));
		jLabel_schema.setMaximumSize(new Dimension(100, 15));
		jLabel_schema.setPreferredSize(new Dimension(100, 15));
		jLabel_schema.setMinimumSize(new Dimension(100, 15));
		this.add(jLabel_name, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6,
						6, 0, 0), 0, 0));
		this.add(domainNamePanel, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(6, 0, 0, 6), 0, 0));
		this.add(jLabel_schema, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6,
						6, 0, 0), 0, 0));
		this.add(schemaCombo, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(6, 0, 0, 6), 0, 0));
		// The execute panel spans both columns and takes all extra space in both directions.
		this.add(executePanel, new GridBagConstraints2(0, 2, 2, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
						6, 6, 6, 6), 0, 0));
	}

	public Statement2 getStoredStatement() {
		return statement;
	}

	public void setDomain(Domain db) {
		Statement2 storedStatement = (Statement2) db;
		setStoredStatement(storedStatement);
	}

	public void setStoredStatement(Statement2 storedStatement) {
		// A null statement clears every subpanel and the inherited domain, then stops.
		if (storedStatement == null) {
			this.statement = null;
			this.domain = null;
			domainNamePanel.setDomain(null);
			schemaCombo.setSource(null);
			executePanel.setDomain(null);
			return;
		}
		// The fields are reassigned only when the reference changes, but the subpanels are always
		// refreshed, so the same statement can be reloaded.
		if (this.statement != storedStatement) {
			this.statement = storedStatement;
			this.domain = storedStatement;
		}
		domainNamePanel.setDomain(this.statement);
		schemaCombo.setSource(this.statement);
		executePanel.setDomain(storedStatement);
		// A statement in its initial state gets focus on its name; any other gets focus on the
		// execute panel's parameters.
		if (this.statement.isInitialState()) {
			domainNamePanel.requestFocus();
		} else {
			executePanel.parameterTakeFocus();
		}
	}

	/**
	 * The name still in the name field is applied first, so the blank-name check sees the name as
	 * typed. Edits are applied even when this returns false. With enable true, a blank name or
	 * blank query disables the statement, shows a message and skips storing the text. With enable
	 * false, nothing is checked.
	 */
	public boolean saveFields(boolean enable) {
		domainNamePanel.ok();
		String oldName = statement.getName();
		statement.notifyAttributes();
		String statementText = executePanel.getQueryText();
		if (enable) {
			if (oldName.trim().length() == 0) {
				this.getStoredStatement().setEnabled(false);
				MessageDialogs.showMessage(this.getFrame(), LocaleManager
						.getTextMessage("CV_PleaEnteANameForTheS"), LocaleManager
						.getTextMessage("CV_Clou_661"),
						javax.swing.JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
			if (statementText.trim().length() == 0) {
				this.getStoredStatement().setEnabled(false);
				MessageDialogs.showMessage(this.getFrame(), LocaleManager
						.getTextMessage("CV_PleaEnteTheQuerTextF"), LocaleManager
						.getTextMessage("CV_Clou_663"),
						javax.swing.JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}
		// Reached when enable is false or both checks pass; in either case the statement is
		// enabled and its text replaced.
		statement.setEnabled(true);
		statement.setText(statementText);
		return true;
	}

	public boolean checkFields() {
		boolean fieldsAreValid;
		// Reads the panels directly without applying the name first; a null or blank name or query
		// text fails.
		String statementName = domainNamePanel.getName();
		if (statementName == null || statementName.trim().length() == 0) {
			fieldsAreValid = false;
		}
		else{
			String statementText = executePanel.getQueryText();
			if (statementText == null || statementText.trim().length() == 0) {
		            fieldsAreValid = false;
			}
			else{
		            fieldsAreValid = true;
			}
		}

		return fieldsAreValid;
	}

	public void recompileStatement() {
		try {
			// The result of the alter statement is closed at once; only success updates the status
			// text, and any failure is shown in an ExceptionDialog.
			statement.getSection().getEngine().executeStatement(statement.getAlterSql(), null).close();
			this.setStatusText(LocaleManager.getTextMessage("CV_StatReco"));
		} catch (Exception ex) {
			ExceptionDialog dlg = new ExceptionDialog(this.getFrame(), ex);
		}
	}

	public void jBtn_recompile_actionPerformed(ActionEvent e) {

	}

	public void becameVisible() {
		// Focuses the name field and selects its text, so typing replaces the whole name.
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}
}
