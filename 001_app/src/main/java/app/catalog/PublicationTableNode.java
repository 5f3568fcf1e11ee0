package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

/**
 * I am the controller for a publication table implementation
 */
public class  PublicationTableNode  extends  NamedObject
{
    /**
     * Fetched once when the class loads, so every instance shows the same text.
     */
    static  final   String  PUBLICATION_MSG = LocaleManager.getTextMessage("CV_ImplAddeToPublTabl");

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  STATE
    //
    ///////////////////////////////////////////////////////////////////////////////

    Key                 tableRef;
    TableEditor   parentPublication;
    boolean             inPublication;
        
    ///////////////////////////////////////////////////////////////////////////////
    //
    //  CONSTRUCTOR
    //
    ///////////////////////////////////////////////////////////////////////////////
        
    public  PublicationTableNode( TableEditor _parent )
    {
        // tableRef stays null until setTableRef is called. getName, loadColumns and getSection all
        // need it set.
        tableRef = null;

        parentPublication = null;
        inPublication = false;
    
        // The parent editor is set last and is the only link used by getTable, getTreeGroup and
        // getNewForeignKeys.
        setParentPublication( _parent );
    }    

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  GETTERS AND SETTERS
    //
    ///////////////////////////////////////////////////////////////////////////////

    /** Get reference to the table in the catalog */
    public  Key     getTableRef() { return tableRef; }
    public  void    setTableRef( Key tr ) { tableRef = tr; }

    /** Get the vector of keys */
    public  Vector  getNewForeignKeys()
    {
        // When selected, the result holds this node itself, not tableRef. Otherwise it holds all
        // keys of the parent editor, which must be a TableEditor.
        if ( isSelected() )
        {
            Vector  result = new Vector();
            result.addElement( this );

            return result;
        }
        else    { return ((TableEditor) getDefaultParent()).getKeys(); }
    }

    /**
     * Get the FolderNode for this type's children.
     */
    public  Domain     getTreeGroup2() { return ((TableEditor) getDefaultParent()).getConstraints(); }
    
    /**
     * The context is built around this node, not the referenced table.
     */
    protected   DomainContext   createContext() { return DomainContext.createWithColumnIconAdapter(  this  ); }
    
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
        try
        {
            // Removal is refused: the exception is thrown only so its stack trace is printed to
            // standard output, and nothing is removed.
            throw new Exception( "Only foreign keys can be removed from a publication table - PublicationKey.java" );
        }
        catch (Exception e)
        {
            e.printStackTrace( System.out );
        }
    }

    /**
     * Return a text representation of this publication table.
     * Used in the tree.
     */
    public  String  toDisplayString( ) { return getPrefixText(); }

    /**
     * Get the suffix text, which is empty.
     */
    public  String  getSuffixText( ) { return ""; }

    /** 
     * Returns the header for the text representation.
     */
    public  String  getPrefixText( )
    {
        // The header is the same shared message for every instance and does not depend on the
        // referenced table.
        return PUBLICATION_MSG;
    }

    public  Publication   getTable()
    {
        // Delegates to the parent editor, so the parent must be set first.
        return  getDefaultParent().getTable();
    }

    /**
     * Set my parent publication pointer
     */
    public  void    setParentPublication( TableEditor publication ) { parentPublication = publication; }
    /**
     * Get the parent publication
     */
    public  Domain  getDefaultParent() { return parentPublication; }

    /**
     * load the columns as defined in the catalog table
     */
    public  Vector   loadColumns() { return tableRef.loadItems(); }
    
    /**
     * Return the name of the referenced table.
     */
    public  String  getName() { return tableRef.getName(); }

    /**
     * The section comes from the referenced table, not from the parent editor.
     */
    public   DbContainer           getSection()       { return tableRef.getSection(); }

    /**
     * Always editable and never read-only, regardless of the referenced table.
     */
    public  boolean isReadOnly()    { return  false;    }
    
    public  boolean isEditable()    { return true;     }
    

}
