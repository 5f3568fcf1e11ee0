package app.catalog;

import java.util.Vector;

/**
 * I am the controller for a Trigger.
 */
public  class   TriggerNode4   extends  NamedObject
{
    ///////////////////////////////////////////////////////////////////////////////
    //
    //  STATE
    //
    ///////////////////////////////////////////////////////////////////////////////

    Trigger	    trigger = null;
    
    ///////////////////////////////////////////////////////////////////////////////
    //
    //  GETTERS AND SETTERS
    //
    ///////////////////////////////////////////////////////////////////////////////

    /** Get the Trigger */
    public  Trigger	    getTrigger() { return trigger; }
    /**
     * trigger must be set before getName or toString is called, since both read it directly.
     */
    public  void                setTrigger( Trigger    r ) { trigger = r; }

    /** Get the vector of triggers */
    public  Vector  getTriggers()
    {
        // When selected, the result holds only this node's trigger. Otherwise it holds all trigger
        // names of the table.
        if ( isSelected() )
        {
            Vector  result = new Vector();
            result.addElement( getTrigger() );

            return result;
        }
        else    { return getTable().getTriggerNames(); }
    }

    /**
     * The tree group is the table's trigger support.
     */
    public   Domain     getTreeGroup2() { return getTable().getTriggerSupport(); }

    /**
     * The context is built around this node, not the trigger.
     */
    protected   DomainContext   createContext() { return DomainContext.createWithStaticImagePanel(  this  ); }
    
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
        // The table decides how this node is removed.
        getTable().removeTrigger( this );
    }


    /**
     * Method from the interface NamedItem
     *
     */
    public  String  getName() { return trigger.getName(); }

    /**
     * Method from the interface NamedItem
     *
     */
    public  String  toString() { return getName(); }

    /** Get the clause for dropping this item */
    public  String  getDropClause() { return "\n   DROP TRIGGER " + getQualifiedName(); }

    /** Get the clause for adding this item */
    public  String  getAddClause( ) { return "\n   ADD TRIGGER " + getQualifiedName(); }

    /**
     * Returns the trigger itself.
     */
    public  ObjectNode  getParentTable() { return getTrigger(); }
    

}
