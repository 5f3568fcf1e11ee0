/*
 * Represents one Statement2 under a table. Its name comes from the held item, removal and the tree
 * group go through the table, and the clause methods build DROP and ADD STATEMENT text from its
 * qualified name.
 */
package app.catalog;

import java.util.Vector;

public class StatementNode extends NamedObject
{

    Statement2 item;

    public StatementNode()
    {
        item = null;
    }

    public Statement2 getItem()
    {
        return item;
    }

    public void setItem(Statement2 statement)
    {
        item = statement;
    }

    public Vector getItemVector()
    {
        Vector v = null;
        // When selected, the result is a one-element vector holding just the item; otherwise it is
        // whatever the table's getStorageNames returns.
        if(isSelected())
        {
            v = new Vector();
            v.addElement(getItem());
        } else
        {
            v = getTable().getStorageNames();
        }
        return v;
    }

    public Domain getTreeGroup2()
    {
        return getTable().getStorageSupport();
    }

    protected DomainContext createContext()
    {
        return DomainContext.createWithTableEditorItem(this);
    }

    public void removeFromParent2()
    {
        getTable().removeStorage(this);
    }

    public String getName()
    {
        // Throws NullPointerException until setItem has been called, and so does toString.
        return item.getName();
    }

    public String toString()
    {
        return getName();
    }

    public String getDropClause()
    {
        // Example: a qualified name Q gives a newline, three spaces, then "DROP STATEMENT Q".
        StringBuffer stringbuffer = new StringBuffer("\n   DROP STATEMENT ");
        stringbuffer.append(getQualifiedName());
        return stringbuffer.toString();
    }

    public String getAddClause()
    {
        StringBuffer stringbuffer = new StringBuffer("\n   ADD STATEMENT ");
        stringbuffer.append(getQualifiedName());
        return stringbuffer.toString();
    }

    public ObjectNode getParentTable()
    {
        return getItem();
    }
}
