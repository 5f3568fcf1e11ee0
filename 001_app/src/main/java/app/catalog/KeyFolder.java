/*
 * Constraint group node labelled from the message catalog whose children are the key list of
 * getRow(). Its section comes from the default parent, and its tree group is the wrapped node.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Vector;

public class KeyFolder extends ConstraintGroup
{
	
	public DbContainer getSection()
	{
		return getDefaultParent().getSection();
	}
	
    public Domain getTreeGroup2()
    {
        return wrapped;
    }
    
    /*
    ** Get the GUI Context for this node
    */

    protected DomainContext createContext() { return DomainContext.createWithKeyNode2( this ); }
	
	public Vector getChildren() { return getRow().getKeyList(); }

    public KeyFolder( Domain parent )
    {
        super( parent, LocaleManager.getTextMessage( "CV_Keys" ) );
	}
	
}
