/*
 * Groups the class aliases of a table under one folder node. Each call to getChildren builds a new
 * Vector of the table's alias items whose kind is 2. Section and tree group are taken from the
 * owner, which must be an AliasFolder for getSection to work.
 */
package app.catalog;

import java.util.Enumeration;
import java.util.Vector;

import c8e.e.LocaleManager;

/**
 * Describes a folder containing the class aliases
 */
public  class   ClassAliasFolder   extends  NamedNode
{
    public   DbContainer           getSection() { return ((AliasFolder) owner).getSection(); }
    
    public   Domain                   getTreeGroup2() { return owner; }
    
    protected   DomainContext   createContext() { return DomainContext.createWithAltImagePanel(  this  ); }

    /**
     * Get the aliases of kind 2 (class aliases)
     */
    public  Vector  getChildren()
    {
        Vector                          methods = getTable().getMethods();
        final Enumeration	e = methods.elements();
        Vector                          aliasKindNames = new Vector();

        while( e.hasMoreElements() )
        {
            final  AliasItem   aliasRef = (AliasItem) e.nextElement();
            // Each element is cast to AliasItem, so any other element type in the table's methods
            // list throws ClassCastException.
            if ( aliasRef.getAliasKind() == 2 )
            {
                aliasKindNames.addElement( aliasRef );
            }
        }

        return  aliasKindNames;
    }

    public  ClassAliasFolder( Domain _owner )
    {
        super( _owner, LocaleManager.getTextMessage("CV_ClassAlias") );
    }

}	// end of class ClassAliasFolder
