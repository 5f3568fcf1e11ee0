/*
 * Shows Column rows in two columns: the name, then the type name followed by its type suffix.
 */
package app.ui.widgets;

import app.catalog.Column;
import app.catalog.Domain;
import c8e.e.LocaleManager;

import java.util.Vector;

public class SimpleRecordTableModel extends RecordTableModel
{

    public void setRows3(Vector rows)
    {
        super.setRows(rows);
    }

    public void setRowObject(Domain rowObject, int rowIndex)
    {
        super.setRowObject(rowObject, rowIndex);

       Column dm = (Column)rowObject;
            // The type cell is filled after the base class stores the row object in column 0;
            // every row must be a Column or the cast throws ClassCastException.
            cells[rowIndex][1] = dm.getTypeName()
                    + dm.getTypeSuffix();
    }

    public SimpleRecordTableModel(Vector rows)
    {
        // The names set here replace the single name from the base constructor, and setRows then
        // allocates cells again at two columns per row.
        cells = new Object[rows.size()][2];
        this.columnNames = new String[] {LocaleManager.getTextMessage("CV_Name_823"), LocaleManager.getTextMessage("CV_Type_825")};
        this.setRows(rows);
    }

}
