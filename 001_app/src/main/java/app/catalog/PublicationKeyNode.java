package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

/**
 * I am the controller for a publication table implementation
 */
public class  PublicationKeyNode  extends  NamedObject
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

    CheckConstraint2        publicationTable;
    TableEditor       tableEditor;
    boolean                         inPublication;
        
    ///////////////////////////////////////////////////////////////////////////////
    //
    //  CONSTRUCTOR
    //
    ///////////////////////////////////////////////////////////////////////////////
        
    public  PublicationKeyNode( TableEditor _tableEditor )
    {
        // publicationTable stays null until setPublicationTable is called. getName, loadColumns
        // and getSection all need it set.
        publicationTable = null;

        tableEditor = null;
        inPublication = false;
    
        // The editor is set last and is the only parent link used by getTable, getChecks,
        // getTreeGroup and removeFromParent.
        setTableEditor( _tableEditor );
    }    

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  GETTERS AND SETTERS
    //
    ///////////////////////////////////////////////////////////////////////////////

    /** Get reference to the constraint in the catalog */
    public  CheckConstraint2       getPublicationTable() { return publicationTable; }
    public  void                    setPublicationTable( CheckConstraint2  tr ) { publicationTable = tr; }

    /** Get the vector of checks */
    public  Vector  getChecks()
    {
        // When selected, the result holds this node itself, not the constraint. Otherwise it holds
        // all checks of the parent editor, which must be a TableEditor.
        if ( isSelected() )
        {
            Vector  result = new Vector();
            result.addElement( this );

            return result;
        }
        else    { return ((TableEditor) getDefaultParent()).getChecks(); }
    }

    /**
     * Get the OptionsFolder for this type's children.
     */
    public  Domain     getTreeGroup2() { return ((TableEditor) getDefaultParent()).getOptions(); }
    
    /**
     * The context is built around this node, not the constraint.
     */
    protected   DomainContext   createContext() { return DomainContext.createWithTriggerIconAdapter(  this  ); }
    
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
        ((TableEditor) getDefaultParent()).removeCheck( this );
    }

    /**
     * Return a text representation of this publication key.
     * Used in the tree.
     */
    public  String  toDisplayString() { return getPrefixText(); }

    /**
     * Get the suffix text, which is empty.
     */
    public  String  getSuffixText(  ) { return ""; }

    /** 
     * Returns the header for the text representation.
     */
    public  String  getPrefixText(  ) { return PUBLICATION_MSG; }

    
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
     * load the columns as defined in the table constraint
     */
    public  Vector   loadColumns() { return publicationTable.getColumns(); }
    
    /**
     * Return the name of the referenced constraint.
     */
    public  String  getName() { return publicationTable.getName(); }

    /**
     * The section comes from the constraint, not from the table editor.
     */
    public   DbContainer           getSection()       { return publicationTable.getSection(); }

    /**
     * Always editable and never read-only, regardless of the constraint.
     */
    public  boolean isReadOnly()    { return  false;    }
    
    public  boolean isEditable()    { return true;     }
    

}
