// Stand-in for the JBCL GridControl: a JTable over a matrix model or a QueryDataSet, with per-column views (caption, colours, painter, editor), row and column headers and a cell selection.
package com.borland.jbcl.control;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jb.util.EventMulticaster;
import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.ItemPainter;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModel;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.model.MatrixModelListener;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;
import com.borland.jbcl.model.WritableMatrixModel;
import com.borland.jbcl.model.WritableMatrixSelection;
import com.borland.jbcl.view.ColumnView;
import com.borland.jbcl.view.FocusableItemPainter;
import com.borland.jbcl.view.HeaderListener;
import com.borland.jbcl.view.HeaderView;
import com.borland.jbcl.view.SelectableTextItemPainter;
import com.borland.jbcl.view.TextItemEditor;
import java.awt.Component;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Rows and columns are model indices in every member. A double click (or F2) edits a cell with its
 * column's editor, or a text editor; the value goes to the model, or to the data set, which reads the
 * text by the column's formatter. Cells of a bound data set are ColumnVariants, and the data set's current
 * row follows the selection. Mouse and key listeners get the table's events, with points in grid
 * coordinates. The grid has no popup menu of its own.
 */
public class GridControl extends JScrollPane {
  private MatrixModel model = new BasicMatrixContainer();
  private final Cells tableModel = new Cells();
  private final ItemPainter defaultPainter = new FocusableItemPainter(new SelectableTextItemPainter());
  private final ItemCell renderer = new ItemCell(true);
  private final TableCellRenderer cellRenderer = (t, value, selected, focused, row, column) -> {
    ColumnView v = getColumnView(t.convertColumnIndexToModel(column));
    return renderer.prepare(t, value, selected, focused, v.getItemPainter() != null ? v.getItemPainter() : defaultPainter,
        v.getForeground(), v.getBackground());
  };
  private final Editor itemEditor = new Editor();
  private final JTable table = new JTable(tableModel) {
    public TableCellRenderer getCellRenderer(int row, int column) {
      return cellRenderer;
    }

    public TableCellEditor getCellEditor(int row, int column) {
      return itemEditor;
    }
  };
  private final HeaderView columnHeader = new HeaderView(table, SwingConstants.HORIZONTAL);
  private final HeaderView rowHeader = new HeaderView(table, SwingConstants.VERTICAL);
  private QueryDataSet dataSet;
  private final ChangeListener dataSetRelay = e -> dataSetChanged();
  private ColumnView[] columnViews;
  private WritableMatrixSelection selection = new BasicMatrixSelection();
  private boolean showing;
  private boolean readPending;
  private final EventMulticaster modelListeners = new EventMulticaster();
  private final Vector selectionListeners = new Vector();
  private final MatrixSelectionListener selectionRelay = new MatrixSelectionListener() {
    public void selectionChanged(MatrixSelectionEvent e) {
      relaySelection(e);
    }

    public void selectionItemChanged(MatrixSelectionEvent e) {
    }

    public void selectionRangeChanged(MatrixSelectionEvent e) {
    }
  };

  public GridControl() {
    renderer.setOpaque(true);
    model.addModelListener(tableModel);
    selection.addSelectionListener(selectionRelay);
    table.setCellSelectionEnabled(true);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    ListSelectionListener reader = e -> {
      if (!showing && !e.getValueIsAdjusting() && !readPending) {
        readPending = true;
        SwingUtilities.invokeLater(this::readSelection);
      }
    };
    table.getSelectionModel().addListSelectionListener(reader);
    table.getColumnModel().getSelectionModel().addListSelectionListener(reader);
    new Relay(table, this, false);
    setViewportView(table);
  }

  // ---- model

  public MatrixModel getModel() {
    return model;
  }

  public void setModel(MatrixModel newModel) {
    if (dataSet != null && !(newModel instanceof DataSetCells)) {
      dataSet.removeChangeListener(dataSetRelay);
      dataSet = null;
    }
    model.removeModelListener(tableModel);
    model = newModel;
    model.addModelListener(tableModel);
    refresh(true);
  }

  /** Shows the rows of a data set; its column names are the default captions. */
  public void setDataSet(QueryDataSet ds) {
    setModel(new BasicMatrixContainer());
    dataSet = ds;
    columnViews = null;
    ds.addChangeListener(dataSetRelay);
    setModel(new DataSetCells());
  }

  /** Fills the grid with a new model holding items. */
  public void setItems(String[][] items) {
    BasicMatrixContainer c = new BasicMatrixContainer();
    c.setItems(items);
    setModel(c);
  }

  public Object get(int row, int column) {
    return model.get(row, column);
  }

  public void set(int row, int column, Object value) {
    if (dataSet != null) {
      dataSet.setValue(row, column, value);
      modelListeners.dispatch(new MatrixModelEvent(model, MatrixModelEvent.ITEM_CHANGED, new MatrixLocation(row, column)));
    } else
      ((WritableMatrixModel) model).set(row, column, value);
  }

  public int getRowCount() {
    return model.getRowCount();
  }

  public void removeAllRows() {
    if (dataSet == null && model instanceof WritableMatrixModel)
      ((WritableMatrixModel) model).removeAllRows();
    else
      setModel(new BasicMatrixContainer());
  }

  public void removeAllColumns() {
    columnViews = null;
    if (dataSet == null && model instanceof WritableMatrixModel)
      ((WritableMatrixModel) model).removeAllColumns();
    else
      setModel(new BasicMatrixContainer());
  }

  public void addModelListener(MatrixModelListener l) {
    modelListeners.add(l);
  }

  /** Shows the model's current rows (and columns, when they changed), keeping the selection. */
  private void refresh(boolean columns) {
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(() -> refresh(columns));
      return;
    }
    showing = true;
    try {
      if (columns || table.getColumnCount() != model.getColumnCount())
        tableModel.fireTableStructureChanged();
      else
        tableModel.fireTableDataChanged();
    } finally {
      showing = false;
    }
    MatrixLocation[] all = selection.getAll();
    Vector kept = new Vector();
    for (int i = 0; i < all.length; i++)
      if (all[i].row < model.getRowCount() && all[i].column < model.getColumnCount())
        kept.addElement(all[i]);
    if (kept.size() < all.length) {
      MatrixLocation[] cells = new MatrixLocation[kept.size()];
      kept.copyInto(cells);
      selection.set(cells);
    } else
      showSelection();
    rowHeader.revalidate();
    rowHeader.repaint();
  }

  private void dataSetChanged() {
    refresh(false);
    MatrixLocation[] all = selection.getAll();
    int row = dataSet.getRow();
    if (row < dataSet.getRowCount() && (all.length == 0 || all[0].row != row))
      selection.set(new MatrixLocation[] {new MatrixLocation(row, all.length == 0 ? 0 : all[0].column)});
  }

  // ---- columns

  public ColumnView[] getColumnViews() {
    return columnViews;
  }

  public void setColumnViews(ColumnView[] views) {
    columnViews = views;
    refresh(true);
  }

  /** The view of a column, made with a default caption if it has none yet. */
  public ColumnView getColumnView(int column) {
    int count = Math.max(column + 1, model.getColumnCount());
    if (columnViews == null || columnViews.length < count) {
      ColumnView[] views = new ColumnView[count];
      if (columnViews != null)
        System.arraycopy(columnViews, 0, views, 0, columnViews.length);
      columnViews = views;
    }
    if (columnViews[column] == null) {
      columnViews[column] = new ColumnView();
      columnViews[column].setCaption(dataSet != null && column < dataSet.getColumnCount() ? dataSet.getColumnName(column) : "");
    }
    return columnViews[column];
  }

  public void refreshLayout() {
    refresh(true);
  }

  public void repaintCells() {
    table.repaint();
  }

  public void endEdit() {
    if (table.isEditing())
      table.getCellEditor().stopCellEditing();
  }

  // ---- headers and options

  public void setRowHeaderVisible(boolean b) {
    setRowHeaderView(b ? rowHeader : null);
  }

  public void setRowHeaderWidth(int width) {
    rowHeader.setHeaderWidth(width);
  }

  public void addHeaderListener(HeaderListener l) {
    columnHeader.addHeaderListener(l);
    rowHeader.addHeaderListener(l);
  }

  public void setMultiSelect(boolean b) {
    table.setSelectionMode(b ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
  }

  /** The grid has no popup menu of its own, so there is nothing to switch. */
  public void setShowPopup(boolean b) {
  }

  /** Clicking a column caption sorts the rows by that column. */
  public void setSortOnHeaderClick(boolean b) {
    table.setRowSorter(b ? new TableRowSorter(tableModel) : null);
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    table.setEnabled(b);
  }

  public void requestFocus() {
    table.requestFocus();
  }

  // ---- selection

  public WritableMatrixSelection getSelection() {
    return selection;
  }

  public void setSelection(WritableMatrixSelection s) {
    selection.removeSelectionListener(selectionRelay);
    selection = s;
    selection.addSelectionListener(selectionRelay);
    relaySelection(new MatrixSelectionEvent(s, s.getCount() == 0 ? MatrixSelectionEvent.SELECTION_CLEARED : MatrixSelectionEvent.SELECTION_CHANGED, s));
  }

  public void addSelectionListener(MatrixSelectionListener l) {
    selectionListeners.addElement(l);
  }

  private void relaySelection(MatrixSelectionEvent e) {
    if (!showing)
      showSelection();
    MatrixLocation[] all = selection.getAll();
    if (dataSet != null && all.length > 0)
      dataSet.goToRow(all[0].row);
    MatrixSelectionEvent g = new MatrixSelectionEvent(this, e.getChange(), selection);
    Object[] copy = selectionListeners.toArray();
    for (int i = 0; i < copy.length; i++)
      ((MatrixSelectionListener) copy[i]).selectionChanged(g);
  }

  /** Marks the selected cells in the table (as the rows and columns they span). */
  private void showSelection() {
    showing = true;
    try {
      table.clearSelection();
      MatrixLocation[] all = selection.getAll();
      for (int i = 0; i < all.length; i++) {
        int row = all[i].row < tableModel.getRowCount() ? table.convertRowIndexToView(all[i].row) : -1;
        int column = all[i].column < table.getColumnCount() ? table.convertColumnIndexToView(all[i].column) : -1;
        if (row >= 0 && column >= 0) {
          table.addRowSelectionInterval(row, row);
          table.addColumnSelectionInterval(column, column);
          if (i == 0)
            table.scrollRectToVisible(table.getCellRect(row, column, true));
        }
      }
    } finally {
      showing = false;
    }
  }

  /** Takes the cells the user marked in the table as the selection. */
  private void readSelection() {
    readPending = false;
    int[] rows = table.getSelectedRows(), columns = table.getSelectedColumns();
    MatrixLocation[] cells = new MatrixLocation[rows.length * columns.length];
    for (int r = 0; r < rows.length; r++)
      for (int c = 0; c < columns.length; c++)
        cells[r * columns.length + c] = new MatrixLocation(table.convertRowIndexToModel(rows[r]), table.convertColumnIndexToModel(columns[c]));
    MatrixLocation[] old = selection.getAll();
    if (java.util.Arrays.equals(old, cells))
      return;
    showing = true;
    try {
      selection.set(cells);
    } finally {
      showing = false;
    }
  }

  // ---- the JTable's views of the model

  private class Cells extends AbstractTableModel implements MatrixModelListener {
    public int getRowCount() {
      return model.getRowCount();
    }

    public int getColumnCount() {
      return model.getColumnCount();
    }

    public String getColumnName(int column) {
      return getColumnView(column).getCaption();
    }

    public Object getValueAt(int row, int column) {
      return model.get(row, column);
    }

    public boolean isCellEditable(int row, int column) {
      return dataSet != null || (model instanceof WritableMatrixModel && ((WritableMatrixModel) model).canSet(row, column, true));
    }

    public void setValueAt(Object value, int row, int column) {
      if (value != itemEditor.original)
        set(row, column, value);
    }

    public void modelContentChanged(MatrixModelEvent e) {
      if (!SwingUtilities.isEventDispatchThread())
        SwingUtilities.invokeLater(table::repaint);
      else
        table.repaint();
      modelListeners.dispatch(e);
    }

    public void modelStructureChanged(MatrixModelEvent e) {
      refresh(e.getChange() != MatrixModelEvent.ROW_ADDED && e.getChange() != MatrixModelEvent.ROW_REMOVED);
      modelListeners.dispatch(e);
    }
  }

  private class Editor extends ItemCellEditor implements TableCellEditor {
    Editor() {
      super(true, 2);
    }

    public Component getTableCellEditorComponent(JTable t, Object value, boolean selected, int row, int column) {
      ColumnView v = getColumnView(t.convertColumnIndexToModel(column));
      return start(t, value, v.getItemEditor() != null ? v.getItemEditor() : new TextItemEditor(),
          v.getItemPainter() != null ? v.getItemPainter() : defaultPainter, t.getCellRect(row, column, false));
    }
  }

  /** The bound data set as a matrix model: cells are ColumnVariants. */
  private class DataSetCells implements MatrixModel {
    public Object get(int row, int column) {
      return row < dataSet.getRowCount() && column < dataSet.getColumnCount() ? dataSet.getVariant(row, column) : null;
    }

    public MatrixLocation find(Object data) {
      return null;
    }

    public int getRowCount() {
      return dataSet.getRowCount();
    }

    public int getColumnCount() {
      return dataSet.getColumnCount();
    }

    public void addModelListener(MatrixModelListener l) {
    }

    public void removeModelListener(MatrixModelListener l) {
    }
  }
}
