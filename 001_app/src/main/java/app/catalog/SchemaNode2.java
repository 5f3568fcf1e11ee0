/*
 * Schema node built empty, from a Row, or from a JDBC metadata ResultSet; its owning container
 * doubles as its default parent, and toString shows the name.
 */
package app.catalog;

import app.rowset.Row;

import java.sql.ResultSet;

public class SchemaNode2 extends Domain
{
    protected DbContainer table;

    public DbContainer getSection()
    {
        return table;
    }

    public void setTable(DbContainer table)
    {
        this.table = table;
    }

    public String toString()
    {
        return getName();
    }

    public Domain getDefaultParent()
    {
        return table;
    }

    public SchemaNode2()
    {
    }

    public SchemaNode2(Row row)
    {
        setId((String)row.getValue("schemaid"));
        setName((String)row.getValue("schemaname"));
    }

    /**
     * A null TABLE_SCHEM value leaves the name unset.
     */
    public SchemaNode2(ResultSet resultset)
    {
        Object obj = getColumnValue(resultset, "TABLE_SCHEM", 1);
        if(obj != null)
            setName(obj.toString());
    }
}
