package app.catalog;

import app.util.Messages;

import java.util.Vector;

/**
 * Key folder node. Its children are fetched on every call from getRow().getKeyList().
 */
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

    protected PanelHolder createContext() { return PanelHolder.createKeyFolderContext( this ); }
	
	public Vector getChildren() { return getRow().getKeyList(); }

    public KeyFolder( Domain parent )
    {
        super( parent, Messages.getTextMessage( "CV_Keys" ) );
	}
	
}
