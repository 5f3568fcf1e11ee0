/*
 * Tree group whose children come from getTable().getTables() and whose section is read through the
 * wrapped Publication; it reports the wrapped domain as its tree group.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Vector;

public class TableNode3 extends NamedNode
{
    public DbContainer getSection()
    {
        return ((Publication)wrapped).getSection();
    }

    public Domain getTreeGroup2()
    {
        return wrapped;
    }

    protected DomainContext createContext()
    {
        return DomainContext.createWithSchemaNode(this);
    }

    public Vector getChildren()
    {
        return getTable().getTables();
    }

    public TableNode3(Domain domain)
    {
        super(domain, LocaleManager.getTextMessage("CV_Tabl"));
    }
}
