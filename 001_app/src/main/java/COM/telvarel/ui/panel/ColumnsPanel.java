package COM.telvarel.ui.panel;

import app.catalog.ColumnList;
import app.ui.widgets.AbstractObjectTableModel;
import app.ui.widgets.ChoiceList;
import app.ui.widgets.ComboCellEditor;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

/**
 * Edits the columns of a ColumnList (table columns, publication parameters) in a JTable, one row
 * per Column, through the given table model. Choice cells (type, null) use a combo box.
 */
public class ColumnsPanel extends JPanel {

	public JTable jTable_columns;
	AbstractObjectTableModel model;
	JScrollPane scrollPane = new JScrollPane();
	boolean edits = false;
	// Set while the panel itself reloads the rows, so the reload does not count as an edit.
	boolean loading = false;

	public ColumnsPanel(ColumnsPanelParent parent, AbstractObjectTableModel model) {
		this.model = model;
		model.setColumnsPanel(parent);
		jTable_columns = new JTable(model);
		jTable_columns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ComboCellEditor combo = new ComboCellEditor();
		jTable_columns.setDefaultRenderer(ChoiceList.class, combo);
		jTable_columns.setDefaultEditor(ChoiceList.class, combo);
		model.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				if (!loading)
					edits = true;
			}
		});
		setLayout(new BorderLayout());
		scrollPane.getViewport().add(jTable_columns, null);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Shows the columns of the holder; null empties the table.
	 */
	public void setColumnHolderAndColumns(ColumnList holder) {
		stopEditing();
		model.setDataSource(holder);
		reload();
		edits = false;
	}

	public Vector getColumns() {
		return model.getRows();
	}

	public TableColumnModel getColumnModel() {
		return jTable_columns.getColumnModel();
	}

	/**
	 * Adds a column after the selected row (after the last row when none is selected) and
	 * selects it.
	 */
	public void newColumn() {
		stopEditing();
		int selected = jTable_columns.getSelectedRow();
		if (selected < 0)
			selected = getColumns().size() - 1;
		int row = model.addRow(selected);
		reload();
		edits = true;
		select(row);
	}

	/**
	 * Deletes the selected column (the last one when none is selected).
	 */
	public void deleteColumn() {
		stopEditing();
		int row = model.removeRow(jTable_columns.getSelectedRow());
		reload();
		edits = true;
		select(row);
	}

	/**
	 * Commits the cell being edited, if any, to the model.
	 */
	public void stopEditing() {
		if (jTable_columns.isEditing())
			jTable_columns.getCellEditor().stopCellEditing();
	}

	public void endEdits() {
		stopEditing();
	}

	public void setEdits(boolean edits) {
		this.edits = edits;
	}

	public boolean hasEdits() {
		return edits || jTable_columns.isEditing();
	}

	void reload() {
		loading = true;
		model.fireTableDataChanged();
		loading = false;
	}

	void select(int row) {
		if (row >= 0 && row < jTable_columns.getRowCount())
			jTable_columns.setRowSelectionInterval(row, row);
	}
}
