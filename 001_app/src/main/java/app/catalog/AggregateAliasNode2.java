/*
 * Tree group that shows only those aliases of its section whose alias type code is 3. It reads the
 * section through the wrapped domain cast to AliasGroup.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Enumeration;
import java.util.Vector;

public class AggregateAliasNode2 extends ConstraintGroup
{
    public Domain getTreeGroup2()
    {
        return wrapped;
    }

    protected DomainContext createContext()
    {
        return DomainContext.createWithViewIconProvider(this);
    }

    public DbContainer getSection()
    {
        return ((AliasGroup)wrapped).getSection();
    }

    /**
     * Filters on every call into a new Vector, so adding to or removing from the result does not
     * touch the section's alias list.
     */
    public Vector getChildren()
    {
        Enumeration enumeration = getSection().getAliases().elements();
        Vector vector = new Vector();
        while(enumeration.hasMoreElements())
        {
            Alias alias = (Alias)enumeration.nextElement();
            if(alias.getAliasType() == 3)
                vector.addElement(alias);
        }
        return vector;
    }

    public AggregateAliasNode2(Domain domain)
    {
        super(domain, LocaleManager.getTextMessage("CV_AggregateAlias"));
    }
}
