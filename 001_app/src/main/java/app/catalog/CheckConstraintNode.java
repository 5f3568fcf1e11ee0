/*
 * Ties a CHECK-constraint tree node to its owning table editor, from which its table, section and
 * check list are all read. Its context dispatches to the FunctionIconAdapter strategy.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

/**
 * Tree node wrapping a single CheckConstraint (CHECK constraint) belonging to a table.
 */
public class CheckConstraintNode extends NamedNode
{
    // -------------------------------------------------------------------------
    //  Domain navigation
    // -------------------------------------------------------------------------

    public TableEditor getParentNode()
    {
        // The parent must be a TableEditor; any other Domain makes this cast throw
        // ClassCastException, and so does every accessor built on it.
        return (TableEditor) parent;
    }

    public Vector getChildren()
    {
        // Returns the whole check list held by the parent editor, not anything specific to this
        // node.
        return getParentNode().getChecks();
    }

    public Publication getTable()
    {
        return getParentNode().getTable();
    }

    public DbContainer getSection()
    {
        return getParentNode().getSection();
    }

    public Domain getTreeGroup2()
    {
        return parent;
    }

    // -------------------------------------------------------------------------
    //  Context
    // -------------------------------------------------------------------------

    protected DomainContext createContext()
    {
        return DomainContext.createWithFunctionIconAdapter(this);
    }

    // -------------------------------------------------------------------------
    //  Constructor
    // -------------------------------------------------------------------------

    public CheckConstraintNode(Domain parent)
    {
        // The display name is the localized text for this key, fixed at construction.
        super(parent, LocaleManager.getTextMessage("CV_Chec"));
    }
}
