package app.rowset;

import c8e.e.LocaleManager;

import com.borland.jb.util.EventMulticaster;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.model.MatrixModelListener;
import com.borland.jbcl.model.WritableMatrixModel;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Vector backed model for a matrix, which uses events and is editable.
 *
 **/


public class RowMatrixModel implements WritableMatrixModel {

  /**
   * The count of allocated rows in the matrix.
   */
  private int allocatedRows = 0;
  /**
   * The count of columns in the matrix.
   */
  private int columnCount;

  /**
   * Number of rows added to the model; may be less than allocatedRows.
   */
  private int rowCount;

  /**
   * Vector of rows.
   */
  private Vector rows = new Vector();

  /**
   * Stream of matrix model events.
   */
  private EventMulticaster listeners = new EventMulticaster();
  /**
   * Indicates whether rows may be added or deleted to the matrix model.
   * This property is always true.
   */
  private boolean variableRows = true;
  /**
   * Indicates whether columns may be added to the matrix model.
   * This property is always true.
   */
  private boolean variableColumns = true;

  /**
   * Tells the model to send events to its listeners.
   */
  private boolean eventsEnabled = true;

  /**
    * Indicates whether columns may be added to the matrix model.
    * This property is always true.
    */
   public boolean isVariableColumns() {
       return variableColumns;
   }

   /**
    * Append a column to this matrix model.
    */
   public void addColumn() {
       if (!variableColumns)
           throw new IllegalStateException(LocaleManager.getTextMessage("CV_ThisModeDoesNotSuppV"));
   }
   /**
    * Insert a column into this matrix model at the specified location.
    * @param location The location at which to insert the new column.
    */
   public void addColumn(int location) {
       if (!variableColumns)
           throw new IllegalStateException(LocaleManager.getTextMessage("CV_ThisModeDoesNotSuppV"));
   }

   public void addRow()
   {
      if (!variableRows) {
	throw new IllegalStateException(LocaleManager.getTextMessage("CV_ThisModeDoesNotSuppV_65"));
      }

      // Just count the rows until we hit the current capacity.
      rowCount++;
      // An early return allocates nothing and fires no event. Callers use fireRowAdded when they
      // need the notification.
      if (rowCount < allocatedRows)
	  return;

      // Each new array has the column count current at allocation time.
      rows.addElement(new Object[columnCount]);
      int currentCapacity = rows.capacity();
      allocatedRows++;
      while (allocatedRows < currentCapacity) {
	// preallocate beyond allocated rows for better appends.
	rows.addElement(new Object[columnCount]);
	allocatedRows++;
      }
      fireModelEvent(new MatrixModelEvent(this, 18, new MatrixLocation(allocatedRows - 1, 0)));
  }

  public void fireRowAdded()
  {
      // Same event as addRow's, naming the last allocated row.
      fireModelEvent(new MatrixModelEvent(this, 18, new MatrixLocation(allocatedRows - 1, 0)));
  }

   /**
    * Insert a row into this matrix model at the specified location.
    * @param location The location at which to insert the new row.
    */
   public void addRow(int location)
  {
      if (!variableRows) {
	throw new IllegalStateException(LocaleManager.getTextMessage("CV_ThisModeDoesNotSuppV_65"));
      }
      // Count the new row.
      rowCount++;
      // A spare preallocated row, if any, is dropped so the inserted row takes its place.
      if (rowCount <= allocatedRows)
	  rows.removeElementAt(allocatedRows - 1);
      else
	  allocatedRows++;

      rows.insertElementAt(new Object[columnCount], location);
      fireModelEvent(new MatrixModelEvent(this, 18, new MatrixLocation(location, 0)));
   }
   /**
    * Indicates whether rows may be added or deleted to the matrix model.
    * This property is always true.
    */
   public boolean isVariableRows() {
       return variableRows;
   }
   /**
    * Add an event listener to this matrix model.
    */
   public void addModelListener(MatrixModelListener listener) {
      listeners.add(listener);
   }
   /**
    * Remove an event listener from this matrix model.
    */
   public void removeModelListener(MatrixModelListener listener) {
      listeners.remove(listener);
   }

   /**
    * This method is called by the matrix view when a cell has been displayed.
    * This model ignores it.
    */
   public void touched(int row, int column) {}

   /**
    * Route a matrix model event to all attached listeners.
    */
   protected void fireModelEvent(MatrixModelEvent modelEvent)
   {
      // Events are dropped, not queued, when disabled or when there are no listeners.
      if (eventsEnabled && listeners.hasListeners())
      {
	  listeners.dispatch(modelEvent);
      }
   }
   /**
    * Get the object stored at the specified location.
    * @param row The row component of the cell location.
    * @param column The column component of the cell location.
    * @return the Object at the specified cell location, or null if there is none.
    */
   public Object get(int row, int column)
   {
      Object result = null;
      // Bounds use allocatedRows, so preallocated rows beyond rowCount read as null instead of
      // failing.
      if ((row >= 0) && (row < allocatedRows) && (column >= 0) && (column < columnCount))
      {
	  Object r = rows.elementAt(row);
	  if (r instanceof Object[]) {
	      result = ((Object[])r)[column];
	  }
      }
      return result;
   }
   /**
    * Set the object stored at the specified location.
    * @param row The row component of the cell location.
    * @param column The column component of the cell location.
    * @param value An object suitable for the matrix editor, as this model does not enforce typing.
    */
   public void set(int row, int column, Object value)
   {
      // Out-of-range cells are ignored without an exception.
      if ((row >= 0) && (row < allocatedRows) && (column >= 0) && (column < columnCount))
      {
	  Object r = rows.elementAt(row);
	  if (r instanceof Object[]) {
	      ((Object[])r)[column] = value;
	  }
      }
   }
   /**
    * Tell the model to locate and return the location of the specified object.
    * @param value The object to look for, compared with equals.
    * @return A matrix location, or null if not found.
    */
   public MatrixLocation find(Object value)
   {
      Enumeration rowEnum = rows.elements();
      MatrixLocation result = null;
      int row = 0;

      boolean searching = true;
      while (rowEnum.hasMoreElements() && searching)
      {
	  Object rowInfo = rowEnum.nextElement();
	  if (rowInfo instanceof Object[]) {

	      Object[] rowArray = (Object[])rowInfo;
	      for (int column = 0; column < columnCount; column++)
	      {
		  Object object = rowArray[column];
		  // find(null) matches the first empty cell, including preallocated rows. Search order is
		  // row by row, then column.
		  if (object == value || (object != null && object.equals(value)))
		  {
		      result = new MatrixLocation(row, column);
		      return result;
		  }
	      }
	      row++;
	  }
      }
      return null;
  }
  /**
   * Get the number of columns in the matrix.
   * @return The number of columns in the matrix. Zero could be a valid result.
   */
  public int getColumnCount() {
    return columnCount;
  }
  /**
    * Get the number of rows in the matrix.
    * @return The number of rows in the matrix. Zero could be a valid result.
    */
   public int getRowCount()
  {
     return rowCount;
  }
  /**
   * Determine whether the specified item may be set.
   * If this method returns FALSE, a editor component will not be displayed for the specified cell.
   * @param row The row component of the cell location.
   * @param column The column component of the cell location.
   * @param value Not used.
   */
   public boolean canSet(int row, int column, boolean value)
   {
      // value is ignored. Preallocated rows beyond rowCount are also settable.
      if ((row >= 0) && (row < allocatedRows) && (column >= 0) && (column < columnCount)) {
	return true;
      }
      return false;
   }
   /**
    * Enable sending event objects from this model to the model listeners.
    */
   public void enableModelEvents(boolean newEventsEnabled)
   {
      if (eventsEnabled != newEventsEnabled) eventsEnabled = newEventsEnabled;
   }
   /**
    * Remove all columns from this matrix.
    */
   public void removeAllColumns() {
       if (!variableColumns)
           throw new IllegalStateException(LocaleManager.getTextMessage("CV_ThisModeDoesNotSuppV"));
      for (int i = 0; i < allocatedRows; i++)
      {
	  rows.addElement(new Object[columnCount]);
      }
      // With columnCount 0, get, set, canSet and find reject every column.
      columnCount = 0;
   }
   /**
    * Remove all rows from this matrix.
    */
   public void removeAllRows()
  {
     if (!variableRows) {
       throw new IllegalStateException(LocaleManager.getTextMessage("CV_ThisModeDoesNotSuppV_65"));
     }

     // Prune the vector, and reset the row counts.
     rows = new Vector(0);
     allocatedRows = 0;
     rowCount = 0;
  }
  /**
   * Remove the specified column from this matrix.
   * @param column The zero based column number of the column to remove from the matrix.
   */
  public void removeColumn(int column) {
    if (!variableColumns)
      throw new IllegalStateException(LocaleManager.getTextMessage("CV_ThisModeDoesNotSuppV"));
    // Later columns shift left by one in every row.
    for (int i = 0; i < rows.size(); i++) {
      Object r = rows.elementAt(i);
      if (r instanceof Object[] && ((Object[])r).length > column) {
        Object[] a = (Object[])r;
        System.arraycopy(a, column + 1, a, column, a.length - column - 1);
        a[a.length - 1] = null;
      }
    }
    columnCount--;
  }
  /**
   * Remove the specified row from this matrix.
   * @param row The zero based row number of the row to remove from the matrix.
   */
  public void removeRow(int row)
  {
     if (!variableRows) {
       throw new IllegalStateException(LocaleManager.getTextMessage("CV_ThisModeDoesNotSuppV_65"));
     }

     // Remove the row and reduce the row counts.
     rows.removeElementAt(row);
     if (row < rowCount) {
       rowCount--;
     }
     if (row > allocatedRows) {
       return;
     }
     allocatedRows--;
  }

  /**
   * Construct a RowMatrixModel with no rows or columns.
   */
  public RowMatrixModel() {}

  /**
   * Construct a RowMatrixModel with the specified row and column capacity.
   */
  public RowMatrixModel(int capacity, int columns)
  {
    // All capacity rows count as allocated while rowCount is 0, so set works on them before any
    // addRow.
    this.allocatedRows = capacity;
    this.columnCount = columns;

    rowCount = 0;
    rows = new Vector(capacity);

    // Preallocate arrays for all the rows and columns.
    for (int r = 0; r < capacity; r++) {
      rows.addElement(new Object[columnCount]);
    }
  }

 }
