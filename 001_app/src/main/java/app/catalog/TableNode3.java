package app.catalog;

import app.text.Messages;

import java.util.Vector;

/**
 * Tree group node whose children are the tables of its container.
 */
public class TableNode3 extends NamedNode
{
    public DbContainer getSection()
    {
        // The wrapped domain must be a Publication, or this cast throws ClassCastException.
        return ((Publication)wrapped).getSection();
    }

    public Domain getTreeGroup2()
    {
        return wrapped;
    }

    protected PanelHolder createContext()
    {
        return PanelHolder.createTablesContext(this);
    }

    public Vector getChildren()
    {
        return getTable().getTables();
    }

    public TableNode3(Domain domain)
    {
        super(domain, Messages.getTextMessage("CV_Tabl"));
    }
}
