package app.catalog;

import java.util.Vector;

import c8e.b.Messages;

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
    public   Domain                   getTreeGroup() { return wrapped; }

    protected   PanelHolder   createContext() { return PanelHolder.createForPublicationFolder(  this  ); }
        
    /**
     * Get the vector of elements.
     */
    public  Vector  getChildren() { return getSection().getPublicSynonyms(); }

    /**
     * The folder label is the CV_Publ message. Children are read fresh from the section on each
     * call.
     */
    public PublicationFolder ( Domain _parent ) { super( _parent, Messages.getTextMessage("CV_Publ") ); }

}
