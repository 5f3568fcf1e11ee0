/*
 * Tree group over a DbContainer's trigger list, which both child accessors return. isChanged scans
 * that list: it returns false at the first trigger that has content but is not modified, and true
 * otherwise, including for an empty list.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Vector;

public class TriggerNode3 extends ConstraintGroup
{
    public Vector getChildrenOrEmpty()
    {
        return ((DbContainer)wrapped).getTriggerList();
    }

    public DbContainer getSection()
    {
        return (DbContainer)wrapped;
    }

    public Vector getChildren()
    {
        return getSection().getTriggerList();
    }

    public boolean isChanged()
    {
        Vector triggers = getChildren();
        Trigger trigger = null;
        for(int i = 0; i < triggers.size(); i++)
        {
            trigger = (Trigger)triggers.elementAt(i);
            if(trigger.hasContent() && !trigger.isModified())
                return false;
        }

        return true;
    }

    public Domain getTreeGroup2()
    {
        return wrapped;
    }

    protected DomainContext createContext()
    {
        return DomainContext.createWithViewNode2(this);
    }

    public TriggerNode3(Domain domain)
    {
        super(domain, LocaleManager.getTextMessage("CV_Trig"));
    }
}
