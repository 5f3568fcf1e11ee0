/*
 * An editor for one table definition: its name, its schema and a grid of column metadata, with
 * buttons and the Insert and Delete keys to add or remove columns. setDomain loads a table into
 * the name panel, schema combo and columns panel, and sets the edit flag and delete button from
 * the table's state. ok stops cell editing, renumbers the columns and calls save. save pushes the
 * name into the model, ends column edits and writes the table through its engine. On failure an
 * exception dialog appears and edits stay on. setEdits suspends a saved table's state, which
 * cancel later restores; a table still in its initial state is instead marked removed.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedTablePanel;

import c8e.e.LocaleManager;
import app.catalog.Table;
import app.catalog.Domain;
import app.ui.widgets.SchemaComboBox;
import app.ui.widgets.AutoTextButton;
import app.ui.widgets.ColumnMetadataTableModel;
import app.rowset.CatalogConnection;
import app.rowset.IconRegistry;
import app.rowset.ResultTable;
import app.rowset.FetchListener;
import app.dialogs.ExceptionDialog;

import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.model.MatrixModelEvent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Panel for displaying and editing Table definitions.
 *
 */
public class TableEditPanel extends EditPanel implements ColumnsPanelParent, FetchListener {

  /**
   * The table being edited; ok, cancel, saveToDisk and getDomainConnection dereference it
   * directly.
   */
  Table selectedTable;
  /**
   * Holds FieldControl entries that fieldControlsRepaint repaints in turn.
   */
  Vector fieldControls = new Vector();
  ImageIcon plusIcon = IconRegistry.getPlusIcon(this);
  ImageIcon minusIcon = IconRegistry.getMinusIcon(this);

  /**
   * The column grid is backed by a fresh ColumnMetadataTableModel and calls back into this panel
   * as its ColumnsPanelParent.
   */
  ColumnsPanel columnsPanel = new ColumnsPanel(this, new ColumnMetadataTableModel());
  JLabel jLabel_columns = new JLabel();
  AutoTextButton buttonNewColumn = new AutoTextButton();
  AutoTextButton buttonDeleteColumn = new AutoTextButton();
  JLabel jLabel_schema = new JLabel();
  SchemaComboBox schemaCombo = new SchemaComboBox();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  DomainNamePanel domainNamePanel = new DomainNamePanel(false);

  //----------------------------------------------------------------------------------------------
  /**
   * Initialize the panel.
   */
  public void jbInit() throws Exception {

    // Grid rows: 0 name, 1 schema, 2 the columns label with the add and delete buttons, 3 the
    // columns panel, which spans three cells and takes all extra space.
    this.setLayout(gridBagLayout1);
    jLabel_columns.setText(LocaleManager.getTextMessage("CV_Colu_671"));
    jLabel_schema.setText(LocaleManager.getTextMessage("CV_Sche_673"));
    buttonNewColumn.setMargin(new Insets(2, 2, 2, 2));
    buttonNewColumn.setIcon(plusIcon);
    buttonNewColumn.setBorder(null);
    buttonNewColumn.setToolTipText(LocaleManager.getTextMessage("CV_CreaANewColu"));
    buttonNewColumn.setFocusPainted(false);
    // Both buttons receive the same key handling, so Insert and Delete work whichever button has
    // focus.
    buttonNewColumn.addKeyListener(new TableEditPanel_buttonNewColumn_keyAdapter(this));
    buttonNewColumn.addActionListener(new TableEditPanel_buttonNewColumn_actionAdapter(this));
    buttonDeleteColumn.setMargin(new Insets(2, 2, 2, 2));
    buttonDeleteColumn.setIcon(minusIcon);
    buttonDeleteColumn.setBorder(null);
    buttonDeleteColumn.setToolTipText(LocaleManager.getTextMessage("CV_DeleTheSeleColu"));
    buttonDeleteColumn.setFocusPainted(false);
    this.add(domainNamePanel.getLabel(), new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 3), 0, 0));
    this.add(domainNamePanel, new GridBagConstraints2(1, 0, 2, 1, 1.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
    this.add(jLabel_schema, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 3), 0, 0));
    this.add(schemaCombo, new GridBagConstraints2(1, 1, 2, 1, 1.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
    this.add(jLabel_columns, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 3), 0, 0));
    this.add(buttonNewColumn, new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 6), 0, 0));
    this.add(buttonDeleteColumn, new GridBagConstraints2(2, 2, 1, 1, 0.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 6), 0, 0));
    this.add(columnsPanel, new GridBagConstraints2(0, 3, 3, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
    buttonDeleteColumn.addKeyListener(new TableEditPanel_buttonDeleteColumn_keyAdapter(this));
    buttonDeleteColumn.addActionListener(new TableEditPanel_buttonDeleteColumn_actionAdapter(this));

  }
  //----------------------------------------------------------------------------------------------
  public void postInit() {

    // Initialize the index names list.

    indexNamesListInit();

    // Set the column widths.

    javax.swing.table.TableColumnModel tcm = columnsPanel.getColumnModel();
    javax.swing.table.TableColumn tc = null;

    // Columns are found by their localized header text, so these keys must match the model's
    // headers. If a key matches no column, getColumnIndex throws, the remaining widths are
    // skipped, and the constructor prints the exception.
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_Name_823"))).setPreferredWidth(100);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_Type_825"))).setPreferredWidth(100);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_AutoInc"))).setPreferredWidth(60);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_AutoIncInit"))).setPreferredWidth(60);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_AutoIncIncVal"))).setPreferredWidth(60);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_Null"))).setPreferredWidth(60);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_Clas_831"))).setPreferredWidth(75);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_Leng"))).setPreferredWidth(50);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_Prec"))).setPreferredWidth(70);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_Scal"))).setPreferredWidth(50);
    tcm.getColumn(tcm.getColumnIndex(LocaleManager.getTextMessage("CV_Defa"))).setPreferredWidth(50);

  }
  //----------------------------------------------------------------------------------------------
  public void dataFetchThreadStopped(int dataFetchThreadID, String errorMessage, ResultTable resultTable, String originalSQL) {
  }
  //----------------------------------------------------------------------------------------------
  public void setDomain(Domain newDomain) {

    // The domain must be a Table, or the cast throws.
    setTable((Table)newDomain);

  }
  //----------------------------------------------------------------------------------------------
  private void setTable(Table table) {

    setSelectedTable(table);

  }
  //----------------------------------------------------------------------------------------------
  /**
   * Make the given table the selected one and refresh the visual
   * components to show it.
   * @param selectedTable     The table to be selected.
   */
  private void setSelectedTable(Table selectedTable) {

    // Both this field and the inherited domain field are updated, so base-class logic sees the
    // same object.
    this.selectedTable = selectedTable;
    domain = selectedTable;

    if (selectedTable == null) {

      // With no table, every sub-component is cleared and the buttons keep their current state.
      domainNamePanel.setDomain(null);
      schemaCombo.setSource(null);
      columnsPanel.setColumnHolderAndColumns(null);

    } else {

      domainNamePanel.setDomain((Domain)(this.selectedTable));
      schemaCombo.setSource(this.selectedTable);

      // Refresh the schema list.

      schemaCombo.populateItems();
      columnsPanel.setColumnHolderAndColumns(this.selectedTable);

      // A table still in its initial state opens with edits on; any other table opens with edits
      // off.
      setEdits(this.selectedTable.isInitialState());

      // Enable the New button; the Delete button only for a table that isn't dirty.

      buttonNewColumn.setEnabled(true);

      // The delete button is disabled when isSaved returns true and enabled otherwise.
      if (this.selectedTable.isSaved()) {

        buttonDeleteColumn.setEnabled(false);

      } else {

        buttonDeleteColumn.setEnabled(true);

      }

    }

  }
  //----------------------------------------------------------------------------------------------
  public void becameVisible() {

    // Putting focus in the name field and selecting its text lets the user type a new name at
    // once.
    domainNamePanel.requestFocus();
    domainNamePanel.selectAll();

  }
  //----------------------------------------------------------------------------------------------
  // stop cell-editing when we become non-visible.
  public void becameInvisible() {

    // Stopping the cell editor commits a pending grid value before the panel is hidden.
    columnsPanel.stopEditing();

		// Save to the in-memory model any values in the line edits.

		domainNamePanel.ok();

  }
  //----------------------------------------------------------------------------------------------
  public void indexNamesListInit() {


  }
  //----------------------------------------------------------------------------------------------
  public void listControlIndexColumnsInit() {


  }
  //----------------------------------------------------------------------------------------------
	/**
	 * Refresh the data panels of the parent tabbed panel.
	 *
	 */
  public void refreshDataPanelIfNecessary() {

    ((TabbedTablePanel)getParentEditPanel()).refreshDataPanels();

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * We get here when the user wants to export the
	 * content of the ColumnMetadataTableModel.
	 *
	 */
  public void exportColumnHolder() {

    getVisualDatabasePanel().exportColumnHolder();

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * We get here when the user wants to import the
	 * content of the ColumnMetadataTableModel.
	 *
	 */
  public void importColumnHolder() {

    // After the browse panel imports, the data panels are refreshed only when a table is selected
    // and it has an engine.
    getVisualDatabasePanel().importColumnHolder();

    if (selectedTable != null) {

      CatalogConnection connection = getDomainConnection();
      if (connection != null) {

        refreshDataPanelIfNecessary();

      }

    }

  }
  //----------------------------------------------------------------------------------------------
  public CatalogConnection getDomainConnection() {

    // The connection is reached through the table's section and then its engine.
    return selectedTable.getSection().getEngine();

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * Save the current object to the catalog.
	 *
	 */
  void buttonSave_actionPerformed(ActionEvent e) {

    save();

  }
  //----------------------------------------------------------------------------------------------
  public TabbedEditPanel getTabbedPanel() {

    return(getVisualDatabasePanel().getTablePanel());

  }
  //----------------------------------------------------------------------------------------------
  public boolean ok() {

    // Cell editing is stopped and the columns renumbered before saving, so the saved order matches
    // the grid.
    columnsPanel.stopEditing();
    selectedTable.renumberColumns();

    if (save()) {

      // On success the table's state is set to 1, the edit flag is cleared, and its attributes are
      // cleared; on failure the edit flag stays on so the user can retry.
      selectedTable.setState(1);
      setEdits(false);
      selectedTable.clearAttributes();

      return true;

    } else {

      setEdits(true);
      return false;

    }

  }
  //----------------------------------------------------------------------------------------------
  /**
   * Cancel editing.
   */
  public void cancel() {

    // A table in its initial state was only added in this session, so cancelling removes it and
    // tells the browse panel it was deleted. A suspended table instead notifies and clears its
    // attributes, restores its earlier state and reloads the parent tabbed panel.
    if (selectedTable.isInitialState()) {

      selectedTable.markRemoved();
      getVisualDatabasePanel().afterDelete(selectedTable);

    } else if (selectedTable.isSuspended()) {

      selectedTable.notifyAttributes();
      selectedTable.clearAttributes();
      selectedTable.restoreState();

      TabbedEditPanel parent = getTabbedPanel();
      parent.setDomain(selectedTable);

    }

    // If the table is still not clean after this, the edit flag is left as it was.
    if (!selectedTable.isClean()) {

      return;

    }

    setEdits(false);

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * Helper method for saving the current object to the catalog.
	 *
	 */
  public boolean save() {

    setStatusText(LocaleManager.getTextMessage("CV_Savi_676"));

    // The order matters: grid edits end and the name is pushed into the model before the table is
    // written.
    endEdits();
    saveChangedTable();
    boolean result = saveToDisk();

    // The status text is cleared on both outcomes, because saveToDisk catches its own exceptions.
    setStatusText("");

    return result;

  }
  //----------------------------------------------------------------------------------------------
  public boolean saveToDisk() {

    try {

      // After a successful write the panel reloads the same table, which recomputes the edit flag
      // and the delete button state.
      getDomainConnection().saveTable(selectedTable);
      setEdits(false);
      setSelectedTable(selectedTable);

      return true;

    } catch (Exception ex) {

      // A failed write is reported in a dialog and returns false, leaving the caller to keep edits
      // on.
      new ExceptionDialog(this.getFrame(), ex);
      return false;

    }

  }
  //----------------------------------------------------------------------------------------------
  /**
   * saves the current content of the TableEditPanel to a Table object.
   *
   */
  public void saveChangedTable() {

		// Save to the in-memory model any values in the line edits.

		domainNamePanel.ok();

  }
  //----------------------------------------------------------------------------------------------
  public boolean hasEdits() {

    // Grid edits are ended first so the columns panel reports its current state.
    endEdits();

    // For a table that is not new, the flag is rebuilt from the columns panel alone. For example,
    // if the grid has no edits the result is false, and if it reports edits the result is true.
    // For a new table, an existing true flag is kept.
    if (selectedTable != null && selectedTable.isNotNew()) {

      setEdits(false);

    }

    if (columnsPanel.hasEdits()) {

      setEdits(true);

    }

    return edits;

  }
  //----------------------------------------------------------------------------------------------
  public void setEdits(boolean edits) {

    super.setEdits(edits);
    columnsPanel.setEdits(edits);

    // Turning edits on for a saved table suspends its state, which gives cancel the isSuspended
    // branch that restores it.
    if (edits && selectedTable.isSaved()) {

      selectedTable.suspendState();

    }

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * Is the selected table an existing table or did the user
	 * just add it inside this table tree?
	 *
	 */
  public boolean isAdded() {

    // With no table selected the answer is false.
    if (selectedTable != null) {

      return selectedTable.isInitialState();

    } else {

      return false;

    }

  }
	//----------------------------------------------------------------------------------------------
  public void deleteTable() {

	// Prevent any further edits by the user.
    endEdits();
    setEdits(false);

    // Let the explorer panel delete the table.

    getVisualDatabasePanel().deleteTable();

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * Create a new column.
	 *
	 */
  public void newColumn() {

    // Mark the tabbed panel as edited before adding the column.

    getTabbedPanel().setEdits(true);
    // The tabbed parent, not this panel, is marked edited before the grid gains its row.
    columnsPanel.newColumn();

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * New index.
	 *
	 */
  public void newIndex() {

    // Only the edit flag changes here; nothing is added to the table.
    setEdits(true);

  }
	//----------------------------------------------------------------------------------------------
	/**
	 * New check.
	 *
	 */
  public void newCheck() {

    setEdits(true);

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * Delete column, keeping at least one.
	 *
	 */
  public void deleteColumn() {

    // With two columns one can be deleted, leaving one; with a single column the request is
    // ignored.
    if (columnsPanel.getColumns().size() > 1) {

    	columnsPanel.deleteColumn();

    }

  }
  //----------------------------------------------------------------------------------------------
  public void fieldControlsRepaint() {

    Enumeration fieldControlsEnum = fieldControls.elements();

    while (fieldControlsEnum.hasMoreElements()) {

      ((FieldControl)(fieldControlsEnum.nextElement())).repaint();

    }

  }
  //----------------------------------------------------------------------------------------------
  public void endEdits() {

    try {

    	// Exceptions from ending grid edits are printed and swallowed, so save and hasEdits
    	// continue.
    	columnsPanel.endEdits();

    } catch(Exception ex) {

      ex.printStackTrace();

    }

  }

  //----------------------------------------------------------------------------------------------
  void keysContainer_modelContentChanged(MatrixModelEvent e) {

    // Any content change in the keys model marks the panel as edited.
    setEdits(true);

  }
  //----------------------------------------------------------------------------------------------
  void keysContainer_modelStructureChanged(MatrixModelEvent e) {

    switch (e.getChange()) {

    default:

      break;

    }

  }
//----------------------------------------------------------------------------------------------
  void buttonNewColumn_actionPerformed(ActionEvent e) {

		newColumn();

  }
  //----------------------------------------------------------------------------------------------
  void buttonDeleteColumn_actionPerformed(ActionEvent e) {

		deleteColumn();

  }
//----------------------------------------------------------------------------------------------
  void buttonNewColumn_keyPressed(KeyEvent e) {

    // Insert adds a column and Delete removes one; the null event is passed because the action
    // handlers do not read it.
    if (e.getKeyCode() == KeyEvent.VK_INSERT) {

      buttonNewColumn_actionPerformed(null);

    } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {

      buttonDeleteColumn_actionPerformed(null);

    }

  }
//----------------------------------------------------------------------------------------------
  void buttonDeleteColumn_keyPressed(KeyEvent e) {

    // This handler is the same as the one on the new-column button, so the two keys act the same
    // whichever button has focus.
    if (e.getKeyCode() == KeyEvent.VK_INSERT) {

      buttonNewColumn_actionPerformed(null);

    } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {

      buttonDeleteColumn_actionPerformed(null);

    }

  }
  //----------------------------------------------------------------------------------------------
  public TableEditPanel() {

    // No browse panel is passed to the base class. jbInit then postInit build the panel, and an
    // exception from either is printed.
    super(null);

    try {

      jbInit();
      postInit();

    } catch(Exception x) {

      x.printStackTrace();

    }

  }
}
