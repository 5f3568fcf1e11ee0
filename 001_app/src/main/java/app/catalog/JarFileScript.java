package app.catalog;

import app.rowset.Row;
import c8e.e.LocaleManager;

public class JarFileScript
    extends ColumnList
{
    /**
     * The classpath is read and written through these two database-property calls. updateClassPath
     * appends the new value plus "')" to the set prefix, so the prefix must end just before the
     * value's opening quote.
     */
    public static final String  CLASSPATH_QUERY =
        "VALUES (CLASS COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.classpath')";
    public static final String  CLASSPATH_SET_PREFIX =
        "CALL (CLASS COM.telvarel.database.PropertyInfo).setDatabaseProperty('cloudscape.database.classpath',";

    /**
     * A null or blank file name means no file has been chosen. markSaved resets it to null.
     */
    String                      fileName = null;

    protected   DomainContext   createContext() { return DomainContext.createWithClusterTableIconAdapter(  this  ); }

    public String   getName() { return name; }
    public void setName(  String name ) { this.name = name; }

    public String   getFileName() { return fileName; }
    public void setFileName(  String newFileName ) { fileName = newFileName; }

    /**
     * The engine's generation name for this jar: the name of its stored file under the
     * database's jar directory. The class path entry is getScope() + "." + getBaseName().
     */
    public String  getGenerationName() { return getSection().getEngine().getJarGenerationName( getName() ); }

    /**
     * Get the JARs folder so we can add this node to the tree.
     */
    public   Domain           getTreeGroup2()
    {
        return getSection().getJarsFolder();
    }

    /**
     * We override the definition of this method to also wipe out the file name.
     */
    public  void            markSaved()
    {
        // super.markSaved() runs first. The file name is then cleared, so a dirtied jar shows the
        // placeholder text in its scripts until a new file is set.
        super.markSaved();
        setFileName( null );
    }

    /**
     * A jar also counts as dropped when it is in state five.
     */
    public boolean  isDropped() { return super.isRemoved() || super.isDiscarded(); }

    /**
     * Return a text representation of this jar file. Used in the tree.
     */
    public  String  toDisplayString()
    {
        StringBuffer    buffer = new StringBuffer();

        // The tree text is the add, replace and remove scripts joined in that order. Any of the
        // three may be empty.
        buffer.append( getPrefixText() + buildReplaceJarScript ()  + getSuffixText() + '\n' );
        return buffer.toString();
    }

    /** 
     * Returns the script for adding this jar file.
     */
    public  String  getPrefixText()
    {
        // With no name there is nothing to address, so no script is produced.
        if ( getName() == null || getName().trim().length() == 0 ) { return ""; }
        // In the initial state with no file there is nothing to add yet. In other states a missing
        // file is replaced by the CV_FileName placeholder text.
        if (isInitialState() && (getFileName() == null || getFileName().trim().length() == 0))
            return "";
        String prefix = "CALL (CLASS COM.telvarel.tools.dbclasses).\n" +
            "addJar('" + getScope() + "', '" + getBaseName() + "', '";

        if ((getFileName() != null) && (getFileName().trim().length() != 0)) {
            prefix += getFileName().replace("'", "''");
        } else {
            prefix += LocaleManager.getTextMessage ("CV_FileName");
        }

        // Closes the file-name literal and the call, then leaves a blank line before the next
        // script.
        prefix += "')\n\n";

        return prefix;
    }

    /** 
     * Returns the script for replacing this jar file.
     */
    public  String  buildReplaceJarScript()
    {
        if ( getName() == null || getName().trim().length() == 0 ) { return ""; }
        // Same emptiness rules as getPrefixText, so the add and replace scripts appear or vanish
        // together.
        if (isInitialState() && (getFileName() == null || getFileName().trim().length() == 0))
            return "";

        String replaceJar = "CALL (CLASS COM.telvarel.tools.dbclasses).\n" +
            "replaceJar('" + getScope() + "', '" + getBaseName() + "', '";
	
        if (getFileName() != null && getFileName().trim().length() != 0)
            replaceJar += getFileName().replace("'", "''");
	else
            replaceJar += LocaleManager.getTextMessage ( "CV_FileName");

        replaceJar += "')\n" + "\n";
	
        return replaceJar;
		
    }
	
    /** 
     * Returns the script for removing this jar file.
     */    
    public  String  getSuffixText(  )
    {
        // Removal needs only scope and name, so a missing file name does not suppress this script.
        if ( getName() == null || getName().trim().length() == 0 ) { return ""; }

        String  removeName = "CALL (CLASS COM.telvarel.tools.dbclasses).\n" +
            "removeJar('" + getScope() + "', '" + getBaseName() + "')" + '\n';

        return removeName;
    }

    /**
     * Quoted name of the jar file.
     */
    public  String  getBaseName()
    {
        // The quoting depends on the section's engine.
        return quoteName( getSection().getEngine() );
    }

    /**
     * Build the script for loading a Java application.
     */
    public  String  buildLoadClassScript( String mainClassName )
    {
	// A null or blank class name becomes the CV_ClasName placeholder, so the script always has
	// something to show.
	String	mainClassNameValue = ((mainClassName == null) || (mainClassName.trim().length() == 0)) ?
		LocaleManager.getTextMessage("CV_ClasName") :
			mainClassName;
        StringBuffer buffer = new StringBuffer();

        buffer.append( LocaleManager.getTextMessage( "CV_CommLine" ) + '\n' );
        // The command line uses the section's qualifiedName to name the database.
        buffer.append( "java COM.telvarel.util.DBClassLoad " + getSection().qualifiedName + " " +
		       mainClassNameValue + " [arguments]\n\n" );

        buffer.append( LocaleManager.getTextMessage( "CV_Prog" ) + '\n' );
        buffer.append( "COM.telvarel.util.DBClassLoad.invokeMain(\n" );
        buffer.append( "   theConnection,\n" );
        buffer.append( "   \"" + mainClassNameValue + "\",\n" );
        buffer.append( "   { /*[arguments array]*/ });\n" );

        return buffer.toString();
    }

    /**
     * Build the script for getting the class loader of a Java class.
     */
    public  String  buildClassLoaderScript( String className )
    {
	String	classNameValue = ((className == null) || (className.trim().length() == 0)) ?
		LocaleManager.getTextMessage("CV_ClasName") :
			className;

        String classLoadScript =
            "VALUES (CLASS java.lang.Class).\n" +
            "   forName('" +  classNameValue   +  "').\n" +
            "   getClassLoader()";

        return classLoadScript;
    }

    /**
     * Build the script for creating an instance of a Java class.
     */
    public  String  buildNewInstanceScript( String className )
    {
	String	classNameValue = ((className == null) || (className.trim().length() == 0)) ?
		LocaleManager.getTextMessage("CV_ClasName") :
			className;

        StringBuffer buffer = new StringBuffer();

        String callClassScript =
            "VALUES (CLASS java.lang.Class).\n" +
            "   forName('" +  classNameValue   +  "').\n" +
            "   newInstance()";

        buffer.append( callClassScript );
        return buffer.toString();
    }

    /**
     * Build the scripts for calling static methods.
     */
    public  String  buildMethodScript( String className )
    {
	String	classNameValue = ((className == null) || (className.trim().length() == 0)) ?
		LocaleManager.getTextMessage("CV_ClasName") :
			className;

        StringBuffer buffer = new StringBuffer();

        buffer.append( LocaleManager.getTextMessage( "CV_VoidRetuType" ) + '\n' );
        buffer.append( "CALL (CLASS " + classNameValue  + ").\n" );
        buffer.append( LocaleManager.getTextMessage( "CV_MethNameArgs" ) + "\n\n" );

        buffer.append( LocaleManager.getTextMessage( "CV_NonVoidRetuType" ) + '\n' );
        buffer.append( "VALUES (CLASS " + classNameValue  + ").\n" );
        buffer.append( LocaleManager.getTextMessage( "CV_MethNameArgs" ) + "\n\n" );
  
        return buffer.toString();
    }
    
    /**
     * Build an empty script for modifying a jar file.
     */
    public  String  buildEmptyScript()  
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append( "" );
        return buffer.toString();
    }

    /**
     * Build a brief script to show users how to use a new jar file.
     */
    public  String  buildUsageScript()
    {
        StringBuffer    buffer = new StringBuffer();

        buffer.append( LocaleManager.getTextMessage( "CV_ExecOpti" ) + "\n\n" );
        buffer.append( LocaleManager.getTextMessage( "CV_StarAnApplUsinDbcl" ) + "\n\n" );
        // Passing null makes the sample use the class-name placeholder.
        buffer.append( buildLoadClassScript( null ) + '\n' );
        buffer.append( LocaleManager.getTextMessage( "CV_JarFile_83") + "\n\n" );

        return buffer.toString();
    }

    /**
     * Update the class path by either adding or removing this object.
     *
     * @param   addingIt    True if we're adding this object to the class path.
     */
    public  void    updateClassPath( boolean    addingIt )
    {
	// In the initial state the database is neither queried nor changed.
	if ( isInitialState() )	{ return; }

 	final String	EMPTY_STRING = "";
 	final String	C_PATH_SEPARATOR = ":";

        String  oldClassPath = (String) getSection().getEngine().queryScalar( CLASSPATH_QUERY );
        // A missing classpath property is treated as an empty path.
        if ( oldClassPath == null )   { oldClassPath = EMPTY_STRING; }

        // This entry is what gets searched for and inserted, e.g. "APP.MYJAR".
        String  classPathEntry = getScope() + "." + getBaseName();

        int             index = indexOfEntry( oldClassPath, classPathEntry, C_PATH_SEPARATOR );
        String      newClassPath = oldClassPath;
        boolean     changeIt = false;

        // Adding an entry that is already present changes nothing. The separator is added only
        // after a non-empty path, e.g. "A.X" becomes "A.X:APP.MYJAR", and "" becomes "APP.MYJAR".
        if ( addingIt && (index < 0) )
        {
            if ( oldClassPath.length() > 0 )
            {
                newClassPath = oldClassPath + C_PATH_SEPARATOR;
            }
            changeIt = true;
            newClassPath = newClassPath + classPathEntry;
        }
        else if ( !addingIt  &&  (index >= 0) )
        {
            // Removal drops the entry and the separator after it. For example, removing "B.Y" from
            // "A.X:B.Y:C.Z" leaves remainder "C.Z", giving "A.X:C.Z".
            String  remainder = oldClassPath.substring( index + classPathEntry.length() );
            if ( remainder.startsWith( C_PATH_SEPARATOR ) )
            {
                remainder = remainder.substring( 1 );
            }
            newClassPath = oldClassPath.substring( 0, index )    + 
                remainder;
            // A leading separator is left when the removed entry was first with nothing before it.
            if ( newClassPath.startsWith( C_PATH_SEPARATOR ) )
            {
                newClassPath = newClassPath.substring( 1 );
            }
            // A trailing separator is left when the removed entry was last, e.g. "A.X:C.Z" minus
            // "C.Z" gives "A.X:", which is trimmed to "A.X".
            if ( newClassPath.endsWith( C_PATH_SEPARATOR ) )
            {
                newClassPath = newClassPath.substring( 0, newClassPath.length() - 1 );
            }
            changeIt = true;
        }

        // A statement is issued only when the path changed. Removing an absent entry does nothing.
        if ( changeIt )
        {
            // The new path is placed between single quotes, its own quotes doubled.
            getSection().executeStatement
                (
                 CLASSPATH_SET_PREFIX + "'" + newClassPath.replace("'", "''") + "')"
                 );
        }
    }

    /**
     * Index of the entry in the path only where it stands whole between separators, else -1.
     */
    private static int  indexOfEntry( String path, String entry, String separator )
    {
        int index = path.indexOf( entry );
        while ( index >= 0 )
        {
            int end = index + entry.length();
            if ( (index == 0 || path.startsWith( separator, index - 1 )) &&
                 (end == path.length() || path.startsWith( separator, end )) ) { return index; }
            index = path.indexOf( entry, index + 1 );
        }
        return -1;
    }

    /**
     * Remove this jar file from the class path.
     */
    public  void    removeFromClassPath(  )
    {
        updateClassPath( false );
    }
	
    /**
     * Remove this jar file from its section.
     */
    public  void    removeFromParent2()
    {
        getSection().removeJar( this );
    }
	
    /**
     * This constructor keeps the given file name. The row constructor below does not.
     */
    public JarFileScript( String name, String fileName, String scope)
    {
        this.setName( name);
        this.setFileName( fileName );
        this.setScope( scope );
    }

    /**
     * This builds a jar from a catalog row using the columns fileid, filename, schemaId and
     * schemaName.
     */
    public JarFileScript (Row row, DbContainer parent)  {
	super();
        this.setParent( parent );
	this.setId((String) row.getValue( "fileid"));
        this.setName((String) row.getValue( "filename"));
        this.setName2((String) row.getValue( "schemaId"));
        this.setScope((String) row.getValue( "schemaName"));
	// markSaved runs last, so the jar loaded from the row always ends up with a null file name.
	this.markSaved();
    }
}
