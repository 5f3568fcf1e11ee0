package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

/**
 * I am the controller for a publications folder in the catalog tree.
 */
public class   PublicationFolder   extends  ConstraintGroup
{
    /**
     * The wrapped object must be a DbContainer, or this cast throws.
     */
    public   DbContainer           getSection() { return (DbContainer) wrapped; }
    
    /**
     * The wrapped section itself serves as the tree group.
     */
    public   Domain                   getTreeGroup2() { return wrapped; }

    protected   DomainContext   createContext() { return DomainContext.createWithDatabaseNode(  this  ); }
        
    /**
     * Get the vector of elements.
     */
    public  Vector  getChildren() { return getSection().getPublicSynonyms(); }

    /**
     * The folder label is the CV_Publ message. Children are read fresh from the section on each
     * call.
     */
    public PublicationFolder ( Domain _parent ) { super( _parent, LocaleManager.getTextMessage("CV_Publ") ); }

}
