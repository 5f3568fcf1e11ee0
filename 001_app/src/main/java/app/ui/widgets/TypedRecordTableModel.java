/*
 * Shows Column rows in three columns: the name, the type name with its suffix, and an order cell
 * that starts empty for every row.
 */
package app.ui.widgets;

import app.catalog.Column;
import app.catalog.Domain;
import c8e.e.LocaleManager;

import java.util.Vector;

public class TypedRecordTableModel extends RecordTableModel
{

    public void setRows2(Vector rows)
    {
        super.setRows(rows);
    }

    public void setRowObject(Domain rowObject, int rowIndex)
    {
        super.setRowObject(rowObject, rowIndex);
       // Every row must be a Column, otherwise the cast throws ClassCastException.
       Column dm = (Column)rowObject;
            if (cells == null) return;

            cells[rowIndex][1] = dm.getTypeName()
                    + dm.getTypeSuffix();
            cells[rowIndex][2] = "";
    }

    public TypedRecordTableModel(Vector rows)
    {
        // These three names replace the base constructor's single name before setRows sizes cells
        // at three columns per row.
        this.columnNames = new String[] {LocaleManager.getTextMessage("CV_Name_823"),  LocaleManager.getTextMessage("CV_Type_825"),  LocaleManager.getTextMessage("CV_Orde")};
        this.setRows(rows);
    }

}
