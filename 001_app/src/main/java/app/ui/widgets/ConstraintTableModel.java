/*
 * Lists table constraints as a DomainTable with one extra header for the where clause, showing
 * each entry's name and where clause.
 */
package app.ui.widgets;

import app.catalog.Domain;
import app.catalog.TableEditor;
import c8e.e.LocaleManager;

import java.util.Vector;

public class ConstraintTableModel extends DomainTable
{

    public void resetData()
    {
        super.resetData();
    }

    public Vector buildColumnNames()
    {
        Vector names = super.buildColumnNames();
        names.addElement(LocaleManager.getTextMessage("CV_Wher_1104"));
        return names;
    }

    public Object[] buildRowValues(Domain d)
    {
       // Every Domain passed in must be a TableEditor, otherwise the cast throws
       // ClassCastException.
       TableEditor te = (TableEditor)d;
       Object[] values = new Object[]
           { te.getName(), te.getWhereClause()
            };
       return values;
    }
}
