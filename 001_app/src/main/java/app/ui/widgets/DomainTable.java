package app.ui.widgets;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.catalog.Domain;
import c8e.e.LocaleManager;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The DomainTable is a JTable which
 * displays a set of data objects carrying a Name.
 */
public class DomainTable extends JTable {

  //============================================
  // Table content access
  //============================================

  /**
   * By default, the rows in the table are selectable.
   */
  boolean rowSelectable = true;

  /**
   * The objects shown in the table, one per row.
   */
  Vector objects = null;

  /**
   * The header which should be used on the first column.
   */
  String columnHeader = null;

  /**
   * Clear all the data from the table.
   */
  public void resetData() {
    // clear the pointer into the model
    objects = new Vector();
    // clear the actual data in the table model
    getTableModel().setDataVector(new Vector(), buildColumnNames());
  }

  /**
   * By default, a single column headed by the column header,
   * or by the default name header if none was given.
   */
  public Vector buildColumnNames() {
    // The column names
    Vector names = new Vector(2, 1);
    
    // The default header is used only when no columnHeader was passed to the constructor.
    if (columnHeader == null)
      names.addElement(LocaleManager.getTextMessage("CV_Name_823"));
    else
      names.addElement(columnHeader);

    return names;
  }

  /**
   * Get typed access to the tablemodel.
   */
  public DefaultTableModel getTableModel() {
    // This cast fails unless the model is a DefaultTableModel. resetData calls it from the
    // constructor, so a tableModel passed in must be a DefaultTableModel.
    return (DefaultTableModel)this.getModel();
  }

  /**
   * Get the set of objects in the table.
   */
  public Vector getObjects() {
    return objects;
  }


  /**
   * Set the list of objects displayed in the table.  If the list is
   * null, the table will be cleared.
   */
  public void setObjects(Vector objects) {
    // resetData replaces objects with an empty vector. It must run before the caller's vector is
    // stored, or the new list would be discarded.
    this.resetData();
    // The caller's vector is kept as the row list itself. Row indices address it directly in
    // getSelectedObject and in subclasses.
    this.objects = objects;
    if (this.objects == null)
      return;

    // Iterate through the objects, adding rows to the table
    Enumeration e = this.objects.elements();
    while (e.hasMoreElements()) {
      Object obj = e.nextElement();
      // Elements that are not Domain get no table row but stay in objects. Row numbers then line
      // up with objects only when every element is a Domain.
      if (obj instanceof Domain) {
        Domain dataObj = (Domain)obj;
        Object row[] = buildRowValues(dataObj); 

        // Add the new row to the table
        getTableModel().addRow(row);    
      }
    }
    sizeColumnsToFit(true);
  }
  
  /**
   * Build the values for columns in a row.  Default builds column 0
   * from the name.
   */
  public Object[] buildRowValues(Domain objects) {
    return new Object [] {objects.getName()};
  }

    /**
     * Return a reference to the selected object in the table.
     * If no rows are selected, null is returned.
     */
    public Domain getSelectedObject() {
      // getSelectedRow returns -1 when nothing is selected.
      int sel = getSelectedRow();
      if (sel == -1) return null;

      return (Domain )objects.elementAt(sel);
    }

  /**
   * Return a list of the objects selected in the table.
   */
  public Vector getSelectedObjectList() {
    Vector retList = new Vector();

    // now for each selected row, retrieve the actual row from the Objects.
    int selRows[] = this.getSelectedRows();
    if (selRows.length == 0) return retList;

    for (int i=0; i < selRows.length; i++) {
      // Each selected row index is looked up in objects. For example, selected rows {0, 2} return
      // objects 0 and 2 in that order.
      retList.addElement(objects.elementAt(selRows[i]));
    }

    return (retList);
  }
    
  /**
   * Allow rows to be selected in the table.
   */
  public void setRowSelectable(boolean state) {
    rowSelectable = state;
  }

  /**
   * Are rows selectable in the table?
   */
  public boolean isRowSelectable() {
    return rowSelectable;
  }
  
  //============================================
  // Table initialization
  //============================================

  /**
   * By default, cells in the table are not editable.
   */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /** 
   * Set the table selection mode.
   */
  public void setSelectionMode(int selectionMode) {
    getSelectionModel().setSelectionMode(selectionMode);
  }
  
  /**
   * Selection mode for single selection of cells
   */
  public void setSingleSelection() {
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * Selection mode for single interval selection of cells
   */
  public void setSingleIntervalSelection() {
    setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
  }

  /**
   * Selection mode for multiple interval selection of cells
   */
  public void setMultipleIntervalSelection() {
    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }

  /**
   * Add a selection listener to the table.
   */
  public void addSelectionListener(ListSelectionListener tsl) {
    getSelectionModel().addListSelectionListener(tsl);
  }

  /**
   * Remove a selection listener from the table.
   */
  public void removeSelectionListener(ListSelectionListener tsl) {
    getSelectionModel().removeListSelectionListener(tsl);
  }

  
  // ------------------------
  // Table selection handling
  // ------------------------

  /**
   * Add the rows between index0 and index1 to the selection.
   */
  public void addRowSelectionInterval(int index0, int index1) {
    // When rows are not selectable, adding rows to the selection through this method does nothing.
    if (!rowSelectable) return;
    super.addRowSelectionInterval(index0, index1);
  }

  /**
   * Set the selection state of a row in the table.
   */
  public void setRowSelected(int row, boolean selected) {
    if (!rowSelectable) return;
    // A row outside the model's range is ignored silently instead of throwing.
    if (row < 0 || row >= getModel().getRowCount()) return;
    if (selected) addRowSelectionInterval(row, row);
    else removeRowSelectionInterval(row, row);
  }

  // ------------------------
  // Owner panel interaction
  // ------------------------

  /**
   * Get the TabbedEditPanel this table resides in.
   */
  public TabbedEditPanel getTabbedEditPanel() {
    // This walks up the ancestors until it finds a TabbedEditPanel. It returns null when the table
    // has no such ancestor.
    Component c = getParent();
    while (c != null && !(c instanceof TabbedEditPanel))
      c = c.getParent();
    return (TabbedEditPanel)c;
  }

  /**
   * Stop any cell editing in progress, so that pending edits
   * are applied to the table.
   */
  public void stopEditing() {
    CellEditor editor = getCellEditor();
    if (editor != null) editor.stopCellEditing();
  }

  /**
   * Cancel any cell editing in progress.
   */
  public void cancelEditing() {
    CellEditor editor = getCellEditor();
    if (editor != null) editor.cancelCellEditing();
  }

  /**
   * Disable column reordering in the table.
   */
  private void disableReordering() throws Exception {
    getTableHeader().setReorderingAllowed(false);
  }
  
  //============================================
  // Constructors
  //============================================

  /**
   * Create a new DomainTable with a corresponding table model.
   */
  public DomainTable() {
    // Only this no-argument constructor also disables column reordering.
    this(null, null);
    try {
      disableReordering();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Create a new DomainTable with a corresponding table model.
   */
  public DomainTable(TableModel tableModel) {
    this(null, tableModel);
  }

  /**
   * Create a new DomainTable with a corresponding 
   * table model and a header for the first column.
   */
  public DomainTable(String firstCol) {
    this(firstCol, null);
  }


  /**
   * resetData runs in every constructor, and it calls buildColumnNames. A subclass override
   * therefore runs before that subclass's own fields are initialised.
   */
  public DomainTable(String firstCol, TableModel tableModel) {
    // If the firstColumn header is specified, use it.
    if (firstCol != null) {
      this.columnHeader = firstCol;
    }

    // If a tablemodel is specified, use it.
    if (tableModel != null) {
      // use table model specified
      setModel(tableModel);
    }
    
    // reset in any case to build correct column header
    resetData();
  }

}
