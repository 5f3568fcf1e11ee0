/*
 * Wraps one Alias as a node in the catalog tree, so most answers here are read from that alias.
 * The name methods return localized placeholder text while no alias is set. When the node is
 * selected, the list methods return just its alias; otherwise they delegate to the owning table.
 * The alias type chooses the tree folder, and it shapes the ADD and DROP clauses written into
 * scripts.
 */
package app.catalog;

import java.util.Vector;

import c8e.e.LocaleManager;

/**
 * just an alias object in the tree 
 */
public  class   AliasItem    extends    NamedObject
{
    Alias   alias;
    
    public  Alias  getAliasObject() { return alias; }
    public  void    setAliasObject( Alias _alias ) { alias = _alias; }
    
    /** 
     * Get the name of the kind of alias 
     */
    public  String  getAliasKindName()
    {
        return  Alias.getTypeName( alias.getAliasType() );
    }
    
    /** 
     * Get the kind of alias 
     */
    public  int  getAliasKind()
    {
        return  alias.getAliasType();
    }

    /**
     * Return the qualified alias name.
     */
    public  String  getQualifiedName()
    {
        // With no alias set, this returns localized placeholder text instead of calling into the
        // alias; getName follows the same rule.
        return (alias == null) ? LocaleManager.getTextMessage("CV_Newp_111") : alias.getDisplayPath();
    }

    /**
     * Return the alias name.
     */
    public  String  getName()
    {
        return (alias == null) ? LocaleManager.getTextMessage("CV_Newp_111") : alias.getName();
    }
    
    public  Vector   getMethodNames() 
    {
        // A selected node yields a one-element Vector holding its Alias, not this node; an
        // unselected node yields the table's whole method list.
        if ( isSelected() )
        {
            Vector  result = new Vector();
            result.addElement( getAliasObject() );

            return result;
        }
        else    { return getTable().getMethodNames(); }
    }
    
    public  Vector   getKindNames() 
    {
        // When unselected, only the table's methods of this alias's own kind are returned, so the
        // list narrows to siblings of that kind.
        if ( isSelected() )
        {
            Vector  result = new Vector();
            result.addElement( getAliasObject() );

            return result;
        }
        else    { return getTable().getMethodsOfKind( getAliasKind() ); }
    }

    /**
     * Get the folder for this alias's kind.
     */
    public   Domain           getTreeGroup2()
    {
        // The table's method support is cast to AliasFolder, and each of types 0 to 3 maps to one
        // of its subfolders; any other type returns null.
        switch ( alias.getAliasType() )
        {
        case    0:
            return ((AliasFolder) getTable().getMethodSupport())
                .getTypesFolder();
        case    1:
            return ((AliasFolder) getTable().getMethodSupport())
                .getHierarchyFolder();
        case    2:
            return ((AliasFolder) getTable().getMethodSupport())
                .getMainFolder();
        case    3:
            return ((AliasFolder) getTable().getMethodSupport())
                .getRolesFolder();
        default:  return null;
        }    
    }

    
    protected   DomainContext   createContext() { return DomainContext.createWithTypeIconAdapter(  this  ); }
    
    /**
     * Remove myself from the tree.
     */
    public void removeFromParent2()
    {
        // Removal goes through the table, which owns the list of alias items.
        getTable().removeMethod( this );
    }

    /** Get the clause for adding this item */
    public  String  getAddClause(  )
    {
    	// Type 3 gets a single space where other types get " ALIAS ", so type 1 named X gives "ADD
    	// <type name> ALIAS X" after a newline and indent.
    	return "\n   ADD " + Alias.getTypeName( alias.getAliasType() )    + 
            ((alias.getAliasType() == 3) ? " " : " ALIAS ") + 
            getQualifiedName();
    }

    /** Get the clause for dropping this item */
    public  String  getDropClause() 
    { 
        return "\n   DROP " + Alias.getTypeName( alias.getAliasType() ) +
            ((alias.getAliasType() == 3) ? " " : " ALIAS ") + 
            getQualifiedName(); 
    }

}
