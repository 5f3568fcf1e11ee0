package app.catalog;

import java.util.Vector;

/**
 * I am the controller for a jar file.
 */
public  class   JarFileNode2   extends  NamedObject
{
    ///////////////////////////////////////////////////////////////////////////////
    //
    //  STATE
    //
    ///////////////////////////////////////////////////////////////////////////////

    JarFileScript	    jarFile = null;
    
    ///////////////////////////////////////////////////////////////////////////////
    //
    //  GETTERS AND SETTERS
    //
    ///////////////////////////////////////////////////////////////////////////////

    /** Get the jar file */
    public  JarFileScript	    getJarFile() { return jarFile; }
    /**
     * jarFile must be set before getName or toString is called, since both read it directly.
     */
    public  void                setJarFile( JarFileScript    r ) { jarFile = r; }

    /** Get the vector of jar files */
    public  Vector  getJarFiles()
    {
        // When selected, the result holds only this node's jar file. Otherwise it holds all jar
        // names of the table.
        if ( isSelected() )
        {
            Vector  result = new Vector();
            result.addElement( getJarFile() );

            return result;
        }
        else    { return getTable().getJarNames(); }
    }

    /**
     * The tree group is the table's jar support.
     */
    public   Domain     getTreeGroup2() { return getTable().getJarSupport(); }

    /**
     * The context is built around this node, not the jar file.
     */
    protected   DomainContext   createContext() { return DomainContext.createWithSynonymNode(  this  ); }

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
        getTable().removeJarFile( this );
    }


    /**
     * Method from the interface NamedItem
     *
     */
    public  String  getName() { return jarFile.getName(); }

    /**
     * Method from the interface NamedItem
     *
     */
    public  String  toString() { return getName(); }

    /** Get the clause for dropping this item */
    public  String  getDropClause() { return "\n   DROP JAR FILE " + getQualifiedName(); }

    /** Get the clause for adding this item */
    public  String  getAddClause( ) { return "\n   ADD JAR FILE " + getQualifiedName(); }

    /**
     * Returns the jar file itself.
     */
    public  ObjectNode  getParentTable() { return getJarFile(); }

}
