package app.ui.widgets;

import COM.telvarel.ui.panel.ColumnsPanelParent;

import app.catalog.Column;
import app.catalog.ColumnList;
import c8e.e.LocaleManager;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The AbstractObjectTableModel implements a table model
 * over the rows of a column list.
 *
 */
public abstract class AbstractObjectTableModel extends AbstractTableModel {
  
  /**
   * The dataSource
   */
  public ColumnList dataSource = null;
  
  /**
   * The column headings
   */
  String[] columnNames = null;

  /**
   * The column classes
   */
  Class[] columnClasses = null;

  /** 
   * A reference to the panel we belong to.
   */
  public ColumnsPanelParent columnsPanel = null;

  /** 
   * Set the panel we belong to.
   */
  public void setColumnsPanel(ColumnsPanelParent panel) {
    columnsPanel = panel;
  }

  /**
   * Set the data source
   */
  public void setDataSource(ColumnList source) {
  
    // Replace the old data source 
    dataSource = source;
    
    // A new source has its attributes cleared as it is attached. Setting null clears nothing.
    if (dataSource != null) {
      dataSource.clearAttributes();
    }
  }
  
  //===============================
  // Table population methods
  //===============================

  
  public int getColumnCount() {
    return columnNames.length;
  }

  public int getRowCount() {
    Vector j = getRows();
    if (j == null) return 0;
    return j.size();
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }

  public Vector getRows() {
    // With no data source the table has zero rows, but getRow on any index still fails.
    if (dataSource == null) return new Vector(1,1);
    return dataSource.loadColumns();
  }
  
  public Column getRow(int row) {
    Vector rows = getRows();
    // The row list must hold Column objects.
    return (Column)rows.elementAt(row);
  }
      
  /**
   * Rows whose column is dirty cannot be edited.
   */
  public boolean isCellEditable(int row, int col) {
    // A dirty column makes every cell in its row read-only.
    if (getRow(row).isSaved())
      return false;
    else
      return true;
  }


  public Class getColumnClass(int col) {
    return columnClasses[col];
  }


  public void setValueAt(Object obj, int row, int col) {
    // only the name can be edited
    if (col == 0 && obj.getClass() == columnClasses[0]) {
      getRow(row);
    }
  }


  /**
   * Every column shows the column name, whatever its index.
   */
  public Object getValueAt(int row, int column) {
    Column j = getRow(row);
    if (j == null) return null;

    return j.getName();
  }

  
  //===============================
  // Model changes for the table panel
  //===============================
  
  /**
   * Insert a new column after the given row.
   */
  public int addRow(int afterRow) {
    // An index for the returned row number
    int insertRow = -1;

    // This needs a data source. With none it fails at this line.
    Column newrow = dataSource.newColumn();
    int cnt = afterRow + 1;
    // The insert position comes from nextPrimaryKeyIndex, not from afterRow + 1 directly, so the
    // returned index may differ. For example, afterRow -1 asks from index 0.
    insertRow = dataSource.nextPrimaryKeyIndex(cnt);

    dataSource.insertColumn( newrow,insertRow);
    
    return insertRow;
  }

  /**
   * Remove the object in the specified row from the data source.
   * Returns a row to select after the delete, or -1.
   */
  public int removeRow(int row)
  {
    int rowToSelect = -1;

    // no valid rows 
    int rowCount = getRows().size();
    // Returning -1 means there is no row to select.
    if (rowCount == 0)
      return -1;

    // if the row wasn't valid, take the last one
    if (row < 0 || row >= rowCount)  
      row = rowCount - 1;
    
    // get the column
    Column column = (Column)getRow(row);

    // delete it
    if (!column.isSaved()) {
      // Dirty columns are never removed, and the method then returns -1.
      dataSource.removeColumn(column);
    
      // Deleting the last row selects the row above it. For example, 5 rows, deleting row 4
      // returns 3, and deleting the only row returns -1. Deleting any other row returns -1.
      if (row == rowCount - 1) {
        rowToSelect = row - 1;
      } 
      else if (rowCount - 1 == 0) {
        rowToSelect = 0;
      }
    }

    return rowToSelect;
  }


  // ================================
  // Status Bar text
  // ================================

  /** 
   * Display the status message by posting it to the message bar
   * of the panel we belong to.
   */
  protected void showStatusMessage(String name) {
    if (columnsPanel == null) return;
    
    // The name is compared against localized headers, so it must be the displayed text, not a key.
    if (name.equals(LocaleManager.getTextMessage("CV_Clas_831")))
      columnsPanel.getStatusBar().setText(
         LocaleManager.getTextMessage("CV_ClasNotValiForThisType"));
    
    else if (name.equals(LocaleManager.getTextMessage("CV_Leng"))) 
      columnsPanel.getStatusBar().setText(
         LocaleManager.getTextMessage("CV_LengNotValiForThisType")); 

    else if (name.equals(LocaleManager.getTextMessage("CV_Prec"))) 
      columnsPanel.getStatusBar().setText(
         LocaleManager.getTextMessage("CV_PrecNotValiForThisType"));
  
    else if (name.equals(LocaleManager.getTextMessage("CV_Scal"))) 
      columnsPanel.getStatusBar().setText(
         LocaleManager.getTextMessage("CV_ScalNotValiForThisType"));
  
    else if (name.equals(LocaleManager.getTextMessage("CV_Defa")))
      columnsPanel.getStatusBar().setText(
         LocaleManager.getTextMessage("CV_MayRequSingQuot"));
  }

  //===============================
  // Constructor
  //===============================

  /**
   * Constructor for the table model
   */
  public AbstractObjectTableModel() {
    // By default the model has a single column, the name, holding Strings.
    super();

    // The column names
    columnNames = new String[]{LocaleManager.getTextMessage("CV_Name_823")};

    // The single column holds strings
    columnClasses = new Class[]{stringClass != null ? stringClass :
                  (stringClass = classForName("java.lang.String"))};
  }


  //===========================================================

    static Class classForName(String s) {
	try {
	    // A missing class becomes an error instead of a checked exception, so the constructor
	    // declares nothing.
	    return Class.forName(s);
	}
	catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    private static Class stringClass;


}
