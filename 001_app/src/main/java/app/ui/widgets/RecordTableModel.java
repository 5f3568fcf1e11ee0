/*
 * Presents a vector of Domain rows as a table whose first column shows each row's name; the other
 * cells come from a cells array sized rows by column names. setRows rebuilds that array and calls
 * the overridable setRowObject for each row, where subclasses fill their extra columns, so
 * columnNames must be set before setRows runs.
 */
package app.ui.widgets;

import app.catalog.Domain;
import c8e.e.LocaleManager;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class RecordTableModel extends AbstractTableModel
{

   Vector rows;
   Object[][] cells;
   String[] columnNames;
   boolean editable = true;


   public Object getRow(int row)
   {
      return rows.elementAt(row);
   }

   public Object getValueAt(int row, int col)
   {
      if (col == 0)
         return ((Domain)rows.elementAt(row)).getName();
      else
         return cells[row][col];
   }

   public void setRows(Vector rows)
   {
      this.rows = rows;

      // Null rows leave cells null, which makes getRowCount report zero.
      if (this.rows == null)
      {
         cells = null;
         return;
      }

      cells = new Object[this.rows.size()][columnNames.length];

      for (int i = 0; i < this.rows.size(); i++)
      {
         this.setRowObject( (Domain)(this.rows.elementAt(i)), i);
         fireTableDataChanged();
      }
   }

   public void setRowObject(Domain rowObject, int rowIndex)
   {
      if (cells == null) return;

      // Column 0 of cells holds the Domain itself, though getValueAt reads the name from the rows
      // vector instead.
      cells[rowIndex][0] = rowObject;
   }

   public int getColumnCount() { return columnNames.length; }
   public int getRowCount() { if (cells == null) return 0; return cells.length; }
   public String getColumnName(int column) { return columnNames[column]; }

   public void setValueAt(Object aValue, int row, int column)
   {
      // Editing column 0 renames the Domain in the rows vector and also stores the text in cells.
      if (column == 0)
      {
         ((Domain)rows.elementAt(row)).setName((String)aValue);
      }
      if (cells == null) return;

      cells[row][column] = aValue.toString();

      fireTableCellUpdated(row, column);
   }

   public void setEditable(boolean edit)
   {
      editable = edit;
   }

   /**
    * Each column's class is taken from the value in row 0.
    */
   public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }

   public RecordTableModel()
   {
      this.columnNames = new String[] { LocaleManager.getTextMessage("CV_Name_1100")};
   }

   public RecordTableModel(Vector rows)
   {
      this.columnNames = new String[] { LocaleManager.getTextMessage("CV_Name_1100")};

      this.setRows(rows);
   }

}
