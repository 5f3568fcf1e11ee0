package app.rowset;

import c8e.e.LocaleManager;
import app.rallenex.BitItemEditor;
import app.rallenex.BitItemPainter;
import app.rallenex.BitStringPainter;
import app.rallenex.TextItemEditor;

import app.dialogs.ExceptionDialog;

import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.view.ColumnView;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.FocusableItemPainter;
import com.borland.jbcl.view.ImageItemEditor;
import com.borland.jbcl.view.SelectableItemPainter;

import java.awt.Frame;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * Represents a data result set retrieved from a database.
 * The data result set comprises a list of rows and a list of column names.
 */
public class ResultTable
{
   /**
    * The meta data associated with the data result set.
    */
   ResultSetMetaData metaData;
   /**
    * The column count.
    */
   int columnCount;
   /**
    * An array of column names.
    */
   String[] columnNames;
   /**
    * An array of column labels.
    */
   String[] columnLabels;
   /**
    * An array of column type names.
    */
   String[] columnTypeNames;
   /**
    * An array of display sizes for the columns.
    */
   int[] columnDisplaySizes;
   /**
    * The list of rows.
    */
   Vector rows = new Vector();
   /**
    * Get the specified row.
    * @param index The row number (0 based) of the row.
    * @return The row.
    */
   public Row getRow(int index)
   {
      return (Row)rows.elementAt(index);
   }
   /**
    * Enumerate the set of rows.
    * @return An enumeration of the set of rows.
    */
   public Enumeration enumerateRows()
   {
      return rows.elements();
   }
   /**
    * Get the row count.
    * @return The row count.
    */
   public int getRowCount()
   {
      return rows.size();
   }
   /**
    * Count the number of rows.
    * @return The row count.
    */
   public int countRows()
   {
      return rows.size();
   }
   /**
    * Create a column view for each column. The column view can be used with a matrix display to create
    * a table in which the column names and the sizes of the columns are derived from
    * the data result set meta data.
    */
   public ColumnView[] createColumnViews()
   {
      ColumnView columnViews[] = null;
      try
      {
         int columnCount = getColumnCount();
         columnViews = new ColumnView[columnCount];
         for (int i = 1; i <= columnCount; ++i)
         {
            ColumnView columnView = new ColumnView();
            columnView.setCaption(getColumnLabel(i));
            // The type names and display sizes used below are filled only by initColumns, so this
            // branch needs a table built with the two-argument ResultSet constructor. Any
            // exception ends the loop, and later slots stay null.
            if (columnTypeNames[i-1].equals("BIT VARYING") || columnTypeNames[i-1].equals("BIT"))
            {
               BitStringPainter bitStringPainter = new BitStringPainter();
               BitItemPainter bitItemPainter = new BitItemPainter();
               bitItemPainter.setLength(columnDisplaySizes[i-1]);
               columnView.setItemPainter(new FocusableItemPainter(new SelectableItemPainter(new CompositeItemPainter(bitStringPainter, bitItemPainter))));
               columnView.setAlignment(1);
               // The editor is chosen after setLength, so that call must stay before this
               // check.
               if (bitItemPainter.isHexMode())
               {
                  columnView.setItemEditor(new BitItemEditor());
               }
               else
               {
                  columnView.setItemEditor(new ImageItemEditor());
               }
            }
            else
            {
               TextItemEditor textItemEditor = new TextItemEditor();
               textItemEditor.resetState();
               columnView.setItemEditor(textItemEditor);
            }
            columnViews[i-1] = columnView;
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return columnViews;
   }
   /**
    * Get the column name at the specified index.
    * @param index The one based column number.
    * @return The name of the column.
    */
   public String getColumnName(int index)
   throws Exception
   {
      return columnNames[index-1];
   }
   /**
    * Get the column label at the specified index.
    * @param index The one based column number.
    * @return The label of the column.
    */
   public String getColumnLabel(int index)
   throws Exception
   {
      return columnLabels[index-1];
   }
   /**
    * Get the number of columns.
    * @return The number of columns.
    */
   public int getColumnCount()
   throws Exception
   {
      return columnCount;
   }
   /**
    * Build a hash table index of column names to column numbers. Column names are converted to
    * upper case, as database systems may return column names in differing cases.
    * @return The index.
    */
   public Hashtable buildColumnIndex()
   {
      Hashtable columnIndex = new Hashtable();
      try
      {
         int columnCount = getColumnCount();
         for (int i = 1; i <= columnCount; ++i)
         {
            // Keys are upper-cased. Names that differ only in case overwrite each other, and the
            // last column wins.
            columnIndex.put(getColumnName(i).toUpperCase(), new Integer(i));
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return columnIndex;
   }
   /**
    * Convert the ResultTable to a BasicMatrixContainer model.
    */
   public BasicMatrixContainer toMatrixContainer()
   {
      BasicMatrixContainer matrixContainer = new BasicMatrixContainer();
      try
      {
         Enumeration enumeration = rows.elements();
         // Each slot is replaced by the row's own value array, not a copy, so the second dimension
         // only sizes arrays that are discarded.
         Object[][] data = new Object[rows.size()][getColumnCount()];
         int i = 0;
         while (enumeration.hasMoreElements())
         {
            Row row = (Row)enumeration.nextElement();
            data[i++] = row.getValues();
         }
         matrixContainer.setItems(data);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return matrixContainer;
   }
   /**
    * Failures are passed to the caller, so a table is not left with partly set column fields
    * without the caller seeing an exception.
    */
   private void initColumns(ResultSet resultSet)
   throws Exception
   {
      try
      {
         ResultSetMetaData metaData = resultSet.getMetaData();
         columnCount = metaData.getColumnCount();
         columnNames = new String[columnCount];
         columnLabels = new String[columnCount];
         columnTypeNames = new String[columnCount];
         columnDisplaySizes = new int[columnCount];
         for (int i = 0; i < columnNames.length; ++i)
         {
            String columnName = metaData.getColumnName(i+1);
            columnNames[i] = columnName;
            // Labels are set from column names, not from metaData.getColumnLabel.
            columnLabels[i] = columnName;
            columnTypeNames[i] = metaData.getColumnTypeName(i+1);
            columnDisplaySizes[i] = metaData.getColumnDisplaySize(i+1);
         }
      }
      catch (Exception e)
      {
         throw e;
      }
   }
   /**
    * The (approximate) elapsed time in milliseconds required to fetch the rows for the result set.
    */
   long fetchTimeMillis = 0L;

   /**
    * Total rows in the results set processed by fetch.
    */
   private int rowNumber = 0;

   /**
    * Fetch rows from the specified result set.
    * @param resultSet The result set to fetch from.
    * @param fetchSize Number of rows to fetch before returning control.
    * @param model The matrix model that receives the fetched values.
    * @param owner The frame that owns the error dialog shown when memory runs out.
    * @return false once the end of the result set was reached.
    */
   public boolean fetchRows(ResultSet resultSet, int fetchSize, RowMatrixModel model, Frame owner)
   throws Exception
   {
      boolean nextRow = true;
      try
      {
         // All rows from this call share one column index instance.
         Hashtable columnIndex = buildColumnIndex();
         ResultSetMetaData metaData = resultSet.getMetaData();

         while (nextRow && fetchSize > 0)
         {
            // Only next() is timed. getObject and localization time are not counted.
            long start = System.currentTimeMillis();
            nextRow = resultSet.next();
            fetchTimeMillis += (System.currentTimeMillis() - start);
            // The countdown includes the call that reaches the end. One call makes at most
            // fetchSize next() calls, and a fetchSize of 0 or less returns true without reading.
            --fetchSize;
            if (nextRow)
            {
               // The model row must exist before set is called, because set silently ignores row
               // indexes beyond the model's allocated rows.
               model.addRow();

               Object[] values = new Object[columnCount];
               for (int i = 0; i < columnCount; ++i)
               {
                  Object value = resultSet.getObject(i+1);
                  int type = metaData.getColumnType(i+1);
                  // Null values and OTHER or binary columns keep the driver's object. Every other
                  // non-null value is replaced by its localized string.
                  if ((value != null) &&
                      (type != Types.OTHER) && (type != Types.BINARY) &&
                      (type != Types.LONGVARBINARY) && (type != Types.VARBINARY))
                  {
                     value = LocaleManager.getLocalizedString(resultSet, metaData, i+1);
                  }
                  // rowNumber is the model row index and carries over between calls, so the
                  // model's rows for this table must start at 0.
                  model.set(rowNumber, i, value);
                  values[i] = value;
               }
               Row row = new Row(values, columnIndex);
               rows.addElement(row);
            }
            // rowNumber also advances on the pass where next() returns false, so after the final
            // call it is one more than the number of rows stored.
            rowNumber++;
         }
      }
      catch (OutOfMemoryError oe)
      {
         new ExceptionDialog(owner, oe);
         throw new Exception();
      }
      catch (Exception e)
      {
         throw e;
      }
      // true means more rows may remain. false means next() reported the end during this call.
      return nextRow;
   }
   /**
    * Load all rows from the specified result set.
    * @param resultSet The result set to load from.
    */
   public void loadRows(ResultSet resultSet)
   throws Exception
   {
      try
      {
         // Only names and labels are set here. Type names and display sizes stay unset.
         ResultSetMetaData metaData = resultSet.getMetaData();
         columnCount = metaData.getColumnCount();
         columnNames = new String[columnCount];
         columnLabels = new String[columnCount];
         for (int i = 0; i < columnNames.length; ++i)
         {
            String columnName = metaData.getColumnName(i+1);
            columnNames[i] = columnName;
            columnLabels[i] = columnName;
         }
         Hashtable columnIndex = buildColumnIndex();
         // Reset here, while fetchRows adds to the running total.
         fetchTimeMillis = 0L;
         boolean nextRow = true;
         while (nextRow)
         {
            long start = System.currentTimeMillis();
            nextRow = resultSet.next();
            fetchTimeMillis += (System.currentTimeMillis() - start);
            if (nextRow)
            {
               Object[] values = new Object[columnCount];
               for (int i = 0; i < values.length; ++i)
               {
                  // Raw driver objects, with no localization, unlike fetchRows.
                  values[i] = resultSet.getObject(i+1);
               }
               Row row = new Row(values, columnIndex);
               rows.addElement(row);
            }
         }
      }
      catch (Exception e)
      {
         throw e;
      }
   }
   /**
    * Get the (approximate) elapsed time required to fetch the rows from the data result set.
    * @return The elapsed fetch time in milliseconds.
    */
   public long getFetchTimeMillis()
   {
      return fetchTimeMillis;
   }
   /**
    * Add a list of strings as rows to the data result set.
    * @param strings The list of strings.
    * @param columnName The one and only column name for the data result set.
    */
   public void addStrings(String[] strings, String columnName)
   throws Exception
   {
      try
      {
         for (int i = 0; i < strings.length; ++i)
         {
            Row row = new Row(strings[i], columnName);
            rows.addElement(row);
         }
      }
      catch (Exception e)
      {
         throw e;
      }
   }
   /**
    * Construct a result table with the columns of the specified result set.
    * The rows are fetched later with fetchRows.
    * @param resultSet The result set to read the columns from.
    */
   public ResultTable(ResultSet resultSet, int dummy)
   throws Exception
   {
      initColumns(resultSet);
      fetchTimeMillis = 0L;
      rowNumber = 0;
   }
   /**
    * Construct a result table, and load all rows from the specified result set.
    * @param resultSet The result set to load.
    */
   public ResultTable(ResultSet resultSet)
   throws Exception
   {
      loadRows(resultSet);
   }
   /**
    * Construct a result table from the specified list of strings.
    * The table has a single column, with each row containing the corresponding string.
    * @param strings The list of strings.
    * @param columnName The name of the single column.
    */
   public ResultTable(String[] strings, String columnName)
   throws Exception
   {
      // Rows are added before the column fields are set, so a null array throws before any column
      // field is set.
      addStrings(strings, columnName);
      columnCount = 1;
      columnNames = new String[]{columnName};
      columnLabels = new String[]{columnName};
   }
}
