package app.catalog;

import java.util.Vector;

/**
 * I am the controller for an IndexDescriptor.
 */
public  class   IndexNode3   extends  NamedObject
{
    ///////////////////////////////////////////////////////////////////////////////
    //
    //  STATE
    //
    ///////////////////////////////////////////////////////////////////////////////

    IndexDescriptor2    index = null;
    /**
     * The editor is the only parent link, used by getTable, getTreeGroup, getNewIndexes and
     * removeFromParent.
     */
    TableEditor  tableEditor = null;
    boolean                     readOnly = false;
    
    ///////////////////////////////////////////////////////////////////////////////
    //
    //  CONSTRUCTOR
    //
    ///////////////////////////////////////////////////////////////////////////////
    
    public  IndexNode3( TableEditor _tableEditor ) { setTableEditor( _tableEditor ); }

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  GETTERS AND SETTERS
    //
    ///////////////////////////////////////////////////////////////////////////////

    /** Get the IndexDescriptor */
    public  IndexDescriptor2    getIndex() { return index; }
    public  void                setIndex( IndexDescriptor2    i ) { index = i; }

    /** Get the vector of new indexes */
    public  Vector  getNewIndexes()
    {
        // When selected, the result holds only this node's descriptor, which is null if setIndex
        // was never called. Otherwise it holds all new indexes of the editor.
        if ( isSelected() )
        {
            Vector  result = new Vector();
            result.addElement( getIndex() );

            return result;
        }
        else    { return ((TableEditor) getDefaultParent()).getNewIndexes(); }
    }

    /**
     * Get the DomFolder for this type's children.
     */
    public  Domain     getTreeGroup2() { return ((TableEditor) getDefaultParent()).getColumns3(); }
    
    /**
     * The context is built around this node, not the descriptor.
     */
    protected   DomainContext   createContext() { return DomainContext.createWithKeyNode(  this  ); }

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  BEHAVIOR
    //
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Remove myself from the tree.
     */
    public void removeFromParent2()
    {
        ((TableEditor) getDefaultParent()).removeIndex( this );
    }

    /** Get the clause for dropping this item */
    public  String  getDropClause() { return "\n   DROP INDEX " + getQualifiedName(); }

    /** Get the clause for adding this item */
    public  String  getAddClause( ) { return "\n   ADD INDEX " + getQualifiedName(); }

    
    /**
     * Delegates to the table editor, so it must be set first.
     */
    public  Publication   getTable()
    {
        return  getDefaultParent().getTable();
    }

    /**
     * Set my table editor
     */
    public  void    setTableEditor( TableEditor  _tableEditor ) { tableEditor = _tableEditor; }
    /**
     * Get the table editor
     */
    public  Domain  getDefaultParent() { return tableEditor; }

    /**
     * load the columns as defined in the index
     */
    public  Vector   loadColumns() { return index.loadItems(); }
    
    /**
     * Return the name of the index.
     */
    public  String  getName() { return index.getName(); }
    /**
     * The descriptor must be set before getSection, getName or loadColumns is called, or they
     * throw.
     */
    public   DbContainer           getSection()     { return index.getSection(); }

    /**
     * readOnly starts false. isEditable always returns its inverse.
     */
    public  void setReadOnly( boolean flag )    { readOnly = flag;    }

    public  boolean isReadOnly()    { return  readOnly;    }
    
    public  boolean isEditable()    { return !readOnly;    }

    /**
     * Returns the index descriptor, not the table editor.
     */
    public  ObjectNode  getParentTable() { return getIndex(); }
    

}
