/*
 * Holds the ordered columns of a table-like catalog node, fetching them lazily from the parent
 * through loadColumns and then serving lookups, type filters and edits on that Vector. Additions
 * go through insertColumn, which ignores duplicates and links the column to this list. onPrepare,
 * removeUnnamedColumns and renumberColumns reshape the list, and getPrefixText renders it as a
 * parenthesized column block. setValue records original attribute values while the node is locked,
 * so a later change back can cancel them.
 */
package app.catalog;

import app.explorer.AppSupport;
import c8e.e.LocaleManager;

import java.util.Enumeration;
import java.util.Vector;

public class ColumnList extends ObjectNode
{
    /**
     * renumberColumns assigns ordinals from 1 upward, so this value never collides with a real
     * position.
     */
    final static int NO_INDEX = -1;
    Vector columns = new Vector(5, 2);

    public Vector getChildrenOrEmpty()
    {
        return loadColumns();
    }

    /**
     * Checks only the cached Vector and never triggers a load, so it reports false before the
     * first loadColumns call.
     */
    public boolean hasColumns()
    {
        if(columns != null && columns.size() != 0)
            return true;
        return false;
    }

    /**
     * && binds tighter than ||, so the parent check applies only to the empty case: an empty
     * cached list is refetched from the parent when one exists, and an emptied list is reloaded on
     * the next call rather than staying empty.
     */
    public Vector loadColumns()
    {
        if(columns == null || columns.size() == 0 && parent != null)
            columns = parent.getDependencies(this);
        return columns;
    }

    public int getColumnPosition(String colName)
    {
        Column column = findColumnByName(colName);
        int val = NO_INDEX;
        if(column != null)
            val = column.getOrdinal();
        return val;
    }

    public Vector getChildList()
    {
        return loadColumns();
    }

    /**
     * Stops at the first serialized-type column; the has* methods below use the same scan with a
     * different type test.
     */
    public boolean hasTypeClass()
    {
        for(Enumeration enumeration = loadColumns().elements(); enumeration.hasMoreElements();)
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isSerializeType())
                return true;
        }

        return false;
    }

    public boolean hasBitVarying()
    {
        for(Enumeration enumeration = loadColumns().elements(); enumeration.hasMoreElements();)
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isBitType())
                return true;
        }

        return false;
    }

    public boolean hasDate()
    {
        for(Enumeration enumeration = loadColumns().elements(); enumeration.hasMoreElements();)
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isDateType())
                return true;
        }

        return false;
    }

    public boolean hasTime()
    {
        for(Enumeration enumeration = loadColumns().elements(); enumeration.hasMoreElements();)
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isTimeType())
                return true;
        }

        return false;
    }

    public boolean hasTimestamp()
    {
        for(Enumeration enumeration = loadColumns().elements(); enumeration.hasMoreElements();)
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isTimestampType())
                return true;
        }

        return false;
    }

    public boolean hasPrecision()
    {
        for(Enumeration enumeration = loadColumns().elements(); enumeration.hasMoreElements();)
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isFloatType())
                return true;
        }

        return false;
    }

    /**
     * Unlike the has* checks, the get*Columns filters scan every column and return a new Vector in
     * list order, empty when nothing matches.
     */
    public Vector getTypeClassColumns()
    {
        Vector vector = new Vector();
        Enumeration enumeration = loadColumns().elements();
        while(enumeration.hasMoreElements())
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isSerializeType())
                vector.addElement(column);
        }
        return vector;
    }

    public Vector getDateColumns()
    {
        Vector vector = new Vector();
        Enumeration enumeration = loadColumns().elements();
        while(enumeration.hasMoreElements())
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isDateType())
                vector.addElement(column);
        }
        return vector;
    }

    public Vector getTimeColumns()
    {
        Vector vector = new Vector();
        Enumeration enumeration = loadColumns().elements();
        while(enumeration.hasMoreElements())
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isTimeType())
                vector.addElement(column);
        }
        return vector;
    }

    public Vector getTimestampColumns()
    {
        Vector vector = new Vector();
        Enumeration enumeration = loadColumns().elements();
        while(enumeration.hasMoreElements())
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isTimestampType())
                vector.addElement(column);
        }
        return vector;
    }

    public Vector getPrecisionColumns()
    {
        Vector vector = new Vector();
        Enumeration enumeration = loadColumns().elements();
        while(enumeration.hasMoreElements())
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isFloatType())
                vector.addElement(column);
        }
        return vector;
    }

    public Vector getBitVaryingColumns()
    {
        Vector vector = new Vector();
        Enumeration enumeration = loadColumns().elements();
        while(enumeration.hasMoreElements())
        {
            Column column = (Column)enumeration.nextElement();
            if(column.isBitType())
                vector.addElement(column);
        }
        return vector;
    }

    /**
     * The flag keeps a miss from returning the last column scanned, which the loop variable would
     * otherwise still hold.
     */
    public Column findColumnByPosition(int ordinal)
    {
        boolean flag = false;
        Column column = null;
        for(Enumeration enumeration = loadColumns().elements(); enumeration.hasMoreElements();)
        {
            column = (Column)enumeration.nextElement();
            if(column.getOrdinal() != ordinal)
                continue;
            flag = true;
            break;
        }

        if(!flag)
            column = null;
        return column;
    }

    /**
     * Matching is exact and case-sensitive through equals, and the first match wins.
     */
    public Column findColumnByName(String name)
    {
        boolean flag = false;
        Column column = null;
        for(Enumeration enumeration = loadColumns().elements(); enumeration.hasMoreElements();)
        {
            column = (Column)enumeration.nextElement();
            if(!column.getName().equals(name))
                continue;
            flag = true;
            break;
        }

        if(!flag)
            column = null;
        return column;
    }

    /**
     * The result follows the order of ordinalPositions, not list order, and positions with no
     * column are skipped. For example, {3, 1} over ordinals 1 to 3 yields the third column and
     * then the first, and a repeated position appears twice.
     */
    public Vector getColumnsByPositions(int ordinalPositions[])
    {
        Vector vector = loadColumns();
        Vector vector1 = new Vector();
        for(int i = 0; i < ordinalPositions.length; i++)
        {
            for(int j = 0; j < vector.size(); j++)
            {
                if(((Column)vector.elementAt(j)).getOrdinal() != ordinalPositions[i])
                    continue;
                vector1.addElement(vector.elementAt(j));
                break;
            }

        }

        return vector1;
    }

    /**
     * Finds the last saved column at or after from and returns the index just past it, or from
     * itself when none is saved. For example, from 0 with saved columns at indexes 0, 1 and 3 of
     * five gives 4. It reads columns directly, so it triggers no load.
     */
    public int nextPrimaryKeyIndex(int from)
    {
        if(from >= columns.size())
            return columns.size();
        int val = -1;
        Column column = null;
        for(int i = from; i < columns.size(); i++)
        {
            column = (Column)columns.elementAt(i);
            if(column.isSaved())
                val = i;
        }

        if(val >= 0)
            from = val + 1;
        return from;
    }

    /**
     * A column that isSameColumn matches against an existing entry is ignored without notice. The
     * index must lie between 0 and size, since Vector.insertElementAt throws beyond that.
     */
    public void insertColumn(Column column, int index)
    {
        for(int i = 0; i < columns.size(); i++)
            if(((Column)columns.elementAt(i)).isSameColumn(column))
                return;

        column.setTable(this);
        if(index == columns.size())
            columns.addElement(column);
        else
            columns.insertElementAt(column, index);
    }

    public void addColumn(Column column)
    {
        insertColumn(column, columns.size());
    }

    public void addChild(Domain domain)
    {
        if(domain instanceof Column)
            addColumn((Column)domain);
    }

    /**
     * Stores a shallow copy, so later changes to the caller's Vector do not alter this list,
     * though the Column objects themselves are shared.
     */
    public void setColumns(Vector columns2)
    {
        columns = (Vector)columns2.clone();
    }

    /**
     * For example, if the prefix followed by 1 and by 2 are both taken, the loop settles on 3. The
     * new column gets this list as parent and state code 2.
     */
    public Column newColumn()
    {
        int osfx = 0;
        String nname = "";
        boolean unique = false;
        Vector currentColumns2 = loadColumns();
        // append an increasing suffix until the name is not taken
        while(!unique)
        {
            osfx++;
            nname = new StringBuffer().append(newColumnName()).append(osfx).toString();
            unique = true;
            for(int i = 0; i < currentColumns2.size(); i++)
            {
                Column ncolumn = (Column)currentColumns2.elementAt(i);
                if(ncolumn.getName().equals(nname))
                    unique = false;
            }

        }
        Column column = new Column(nname);
        column.attachParent(this);
        column.setState(2);
        return column;
    }

    private String newColumnName()
    {
        if(AppSupport.isCaseInsensitiveDDL())
            return LocaleManager.getTextMessage("CV_NewColu2");
        else
            return LocaleManager.getTextMessage("CV_NewColu3");
    }

    public void removeColumn(Column column)
    {
        columns.removeElement(column);
    }

    /**
     * Iterates over a clone because removeColumn changes columns, and removing while enumerating
     * the same Vector would skip elements. Columns with a state code of 4 or higher are dropped.
     */
    public void onPrepare()
    {
        Enumeration enumeration = ((Vector)columns.clone()).elements();
        do
        {
            if(!enumeration.hasMoreElements())
                break;
            Column column = (Column)enumeration.nextElement();
            if(column.getState() >= 4)
                removeColumn(column);
        } while(true);
    }

    /**
     * Emits one indented line per column. When the list is not suspended, the lines are wrapped in
     * parentheses and separated by commas; a suspended list omits both. An empty list yields an
     * empty string.
     */
    public String getPrefixText()
    {
        StringBuffer sql = new StringBuffer("");
        Column column = null;
        Vector vector = loadColumns();
        Enumeration enumeration = vector.elements();
        if(enumeration.hasMoreElements())
        {
            if(!isSuspended())
                sql.append("   (\n");
            while(enumeration.hasMoreElements())
            {
                column = (Column)enumeration.nextElement();
                // The condition reduces to this: skip only when this list is suspended and the
                // column is neither suspended nor in its initial state.
                if(isSuspended() && (!isSuspended() || !column.isSuspended() && !column.isInitialState()))
                    continue;
                sql.append(new StringBuffer("      ").append(column.getPrefixText()).toString());
                if(enumeration.hasMoreElements())
                {
                    if(!isSuspended())
                        sql.append(',');
                    sql.append('\n');
                }
            }

            if(!isSuspended())
                sql.append("\n   )");
        }
        return sql.toString();
    }

    public Vector getVisibleColumns()
    {
        Vector vector = new Vector();
        Column column = null;
        for(int i = 0; i < columns.size(); i++)
        {
            column = (Column)columns.elementAt(i);
            if(column.isSuspended() || column.isInitialState())
                vector.addElement(column);
        }

        return vector;
    }

    protected void refreshColumns()
    {
        if(columns != null && columns.size() > 0)
        {
            for(int i = 0; i < columns.size(); i++)
                ((Column)columns.elementAt(i)).markSaved();

        }
    }

    /**
     * Relies on getVisibleColumns, so a list whose columns are all in other states counts as empty
     * even though it holds columns.
     */
    public boolean isEmpty()
    {
        return getVisibleColumns().size() == 0;
    }

    public boolean isNotEmpty()
    {
        return !isEmpty();
    }

    /**
     * Steps i back after each removal because removeColumn shifts later elements down; without
     * that, the element following a removed one would be skipped.
     */
    protected void removeUnnamedColumns()
    {
        Column column = null;
        for(int i = 0; i < columns.size(); i++)
        {
            column = (Column)columns.elementAt(i);
            if(!column.isSaved())
            {
                removeColumn(column);
                i--;
            }
        }

    }

    /**
     * Assigns ordinals 1 to n in current list order; for example, after the middle one of three
     * columns is removed, the remaining two get 1 and 2. The position lookups above match against
     * these values.
     */
    public void renumberColumns()
    {
        Column column = null;
        for(int i = 0; i < columns.size(); i++)
        {
            column = (Column)columns.elementAt(i);
            column.setOrdinal(i + 1);
        }

    }

    public void clearAttributes()
    {
        for(int i = 0; i < columns.size(); i++)
            ((Column)columns.elementAt(i)).clearAttributes();

        getAttributes().clear();
    }

    public void notifyAttributes()
    {
        super.notifyAttributes();
        for(int i = 0; i < columns.size(); i++)
            ((Column)columns.elementAt(i)).notifyAttributes();

    }

    /**
     * Returns early when value equals the current one from getFieldByCode, and a saved node is
     * suspended before its first recorded change. Neither branch writes the field itself, and when
     * not locked nothing happens. For example, changing field 7 from A to B stores A, and setting
     * it back to A removes the entry.
     */
    public void setValue(int field, Object value)
    {
        Object oldObj = getFieldByCode(field);
        if(oldObj != null && oldObj.equals(value))
            return;
        if(locked)
        {
            if(isSaved())
                suspendState();
            // remember the original value; forget it once the field is set back
            if(!getAttributes().containsKey(new Integer(field)))
                getAttributes().put(new Integer(field), oldObj);
            else
            if(getAttributes().get(new Integer(field)).equals(value))
                getAttributes().remove(new Integer(field));
            return;
        } else
        {
            return;
        }
    }
}
