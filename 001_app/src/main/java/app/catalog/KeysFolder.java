package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

/**
 * I am the controller for a keys folder in the catalog tree.
 */
public  class   KeysFolder   extends  NamedNode
{

    /**
     * Get the vector of elements.
     */
    public  Vector  getChildren() { return getKeysParent().getKeys(); }

    /**
     * The owner must be a TableEditor, because getKeysParent casts it.
     */
    public  Publication   getTable()
    {
        return  getKeysParent().getTable();
    }

    public   DbContainer           getSection()       { return getKeysParent().getSection(); }

    public   Domain                   getTreeGroup2() { return owner; }

    protected   DomainContext   createContext() { return DomainContext.createWithPlainImagePanel(  this  ); }

    /**
     * The cast fails if the folder was built with any other owner.
     */
    public TableEditor    getKeysParent() { return (TableEditor ) owner; }

    public KeysFolder ( Domain _owner)
    {
        // The folder label is the CV_Keys message.
        super( _owner, LocaleManager.getTextMessage("CV_Keys" ) );
    }

}
