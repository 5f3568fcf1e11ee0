package app.catalog;

import app.explorer.AppSupport;
import app.rowset.ResultTable;
import app.rowset.Row;
import c8e.e.LocaleManager;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Used to store information about an existing database table and to edit that information prior to
 * creating a new table.
 */
public class Table extends ColumnList
{
	
	/**
	 * Locking codes. 0 and 1 are also indexes into LOCKING_LABELS, 2 defers to the system default,
	 * and -1 means not yet resolved; getLockingMode replaces -1 on first read.
	 */
	public static final byte LOCKING_SYSTEM_DEFAULT = 2;
	public static final byte LOCKING_TABLE = 0;
	public static final byte LOCKING_ROW = 1;
	public static final byte LOCKING_UNSET = -1;
	public static final String TABLE_LOCKING_LABEL = LocaleManager.getTextMessage( "CV_TableLocking");
	public static final String ROW_LOCKING_LABEL = LocaleManager.getTextMessage( "CV_RowLocking");
	public static final String SYSTEM_DEFAULT_LABEL = LocaleManager.getTextMessage( "CV_SystemDefault");
	public static final String[]	LOCKING_LABELS = new String[]
											{
												TABLE_LOCKING_LABEL,
												ROW_LOCKING_LABEL
						 					};
	// field code of the locking mode
	public static final int LOCKING_FIELD = 0;
	private byte                    lockingMode;

	
	/**
	 * Cached child lists. Null means not loaded yet, and the getters fill them from the engine on
	 * first use; onReset sets them back to null to force a reload.
	 */
	public Vector indexes;
	public Vector keys;
	public Vector checks;
	public ConstraintGroup columnFolder;
	public ConstraintGroup keyFolder;
	public ConstraintGroup checkFolder;
	/**
	 * Null until getProperties reads it from the engine.
	 */
	Properties properties = null;

	/**
	 * Builds the three folder nodes and adds them to children in the order columns, keys, checks.
	 */
	public void init()
	{
		super.init();
		columnFolder = new IndexNode( this);
		keyFolder = new KeyFolder( this);
		checkFolder = new CheckConstraint( this);
		children = new Vector(3,1);
		children.addElement( columnFolder);
		children.addElement( keyFolder);
		children.addElement( checkFolder);
	}

    /**
     * Lists that were never loaded are still null and are skipped.
     */
    public void dispose()
    {
        super.dispose();
        if ( indexes != null ) { disposeChildren( indexes.elements()); }
        if ( keys != null ) { disposeChildren( keys.elements()); }
        if ( checks != null ) { disposeChildren( checks.elements()); }        
    }
    
	/**
	 * Only 0, 1 and LOCKING_SYSTEM_DEFAULT map to a label; any other value, including
	 * LOCKING_UNSET, is out of range for LOCKING_LABELS.
	 */
	public static String getLockingName(byte lockingMode)
		{
			if (lockingMode == LOCKING_SYSTEM_DEFAULT)
				return SYSTEM_DEFAULT_LABEL;
			else
				return LOCKING_LABELS[lockingMode];
		}

	public static String[] getLockingLabels()
		{
			return LOCKING_LABELS;
		}

	

    /**
     * Resets the table unless it is in its initial state.
     */
    public void onReset()
    {
        // A table still in its initial state has no loaded lists to drop.
        if ( isInitialState() ) { return; }    // no change

        super.onReset();

        // clear the cached lists so they are loaded again
        indexes = null;
        checks = null;
        keys = null;
    }


    /**
     * Return true if this table has an active key
     */
    public boolean hasActiveKey()
    {
        // Only a primary key counts. getKeyList may load the keys on this first call.
        for ( Enumeration e = getKeyList().elements(); e.hasMoreElements(); )
        {
            Key key = (Key) e.nextElement();
            if ( key.isPrimary() ) { return true; }
        }

        return false;
    }

    /*
    ** Get the first key (i.e the primary key)
    */

	public Key getFirstKey()
    {
        // Tests the field rather than calling getKeyList, so this returns null without loading
        // when the keys were never read.
        if ( keys != null )
        {
            for (Enumeration  e =  getKeyList().elements() ; e.hasMoreElements() ;)
            {
                Key key = (Key) e.nextElement();
                if (key.isPrimary()) return key;
            }
        } // end of if ()
		return null;
	}

	/**
	 * Create a new Index Descriptor and ensure that it is included in this Tables indexes
	 * @return the new IndexDescription object.
	 */
    public IndexDescriptor2 newIndex()
	{
        // The default name is made unique within the section before the descriptor is built.
        String indexName = getSection().uniqueName( getNewIndexName(), 1 );

		IndexDescriptor2 index = new IndexDescriptor2(indexName);
		// addIndex creates the list if needed; the back-link to this table is set afterwards.
		addIndex( index);

        index.setOwner( this);
        
		return index;
	}
    
    /**
     * Create a new Key and ensure that it is included in this Tables keys
     */
    public Key newKey()
    {
        String keyName = getSection().uniqueName( getNewKeyName(), 2 );
        Key key = new Key( keyName );
        addKey( key);

        key.setOwner( this);
        return key;
    }

    /**
     * Create a new Check and ensure that it is included in this Tables checks
     */
    public CheckConstraint2 newCheck()
    {
        String checkName = getSection().uniqueName( getNewCheckName(), 3 );
        CheckConstraint2 check = new CheckConstraint2( checkName );
        addCheck( check);

        check.setTableAndSchema( this);
        return check;
    }

    public String getNewIndexName()
    {
        // Default names come from the message catalog and depend on AppSupport.isCaseInsensitiveDDL().
        if ( AppSupport.isCaseInsensitiveDDL() ) { return LocaleManager.getTextMessage( "CV_NewInde" ); }
        else { return LocaleManager.getTextMessage( "CV_NewInde_131" ); }
    }

    public String getNewKeyName()
    {
        if ( AppSupport.isCaseInsensitiveDDL() ) { return LocaleManager.getTextMessage( "CV_NewKey_132" ); }
        else { return LocaleManager.getTextMessage( "CV_NewKey_133" ); }
    }

    public String getNewCheckName()
    {
        if ( AppSupport.isCaseInsensitiveDDL() ) { return LocaleManager.getTextMessage( "CV_NewChec_134" ); }
        else { return LocaleManager.getTextMessage( "CV_NewChec_135" ); }
    }

	public ConstraintGroup getColumnFolder()
	{
		return columnFolder;
	}
	public ConstraintGroup getKeyFolder()
	{
		return keyFolder;
	}
	public ConstraintGroup getCheckFolder()
	{
		return checkFolder;
	}

 	public void setIndexes( Vector indexes)
	{
		this.indexes = indexes;
	}

	public void addIndex( IndexDescriptor2 idx)
	{
		// Created with capacity 2, growing by 1. Once non-null, getIndexes treats the list as
		// loaded and no longer reads from the engine.
		if ( indexes == null) { indexes = new Vector(2,1); }

		indexes.addElement( idx);
	}

	public void removeIndex( IndexDescriptor2 idx)
	{
		// Removing from a list that was never loaded does nothing.
		if ( indexes != null) { indexes.removeElement( idx); }
	}
    
    public void removeKey( Key key)
    {
        if ( keys != null ) { keys.removeElement( key); }
    }
    
    public void removeCheck( CheckConstraint2 check)
    {
        if ( checks != null ) { checks.removeElement( check); }
    }

	public void addKey( Key key)
	{
		if ( keys == null) { keys = new Vector(2,1); }

		keys.addElement( key);		
	}
    
    public void addCheck( CheckConstraint2 check)
    {
        if ( checks == null) { checks = new Vector(2,1); }

        checks.addElement( check);        
    }


	public Vector getIndexes()
	{
        // In the initial state a fresh empty list is returned on every call and not stored, so
        // elements added to it are not kept.
        if ( isInitialState() ) { return new Vector( 1, 1 ); }
        
		if ( indexes == null) { loadIndexes(); }

		return indexes;
	}

    public Vector getUniqueIndexes()
    {
        Vector result = new Vector();
        
        for ( Enumeration e = getIndexes().elements(); e.hasMoreElements(); )
        {
            IndexDescriptor2 idx = (IndexDescriptor2) e.nextElement();
            if ( !idx.isNonUnique() ) { result.addElement( idx ); }
        }

        return result;
    }

    public Vector getNonUniqueIndexes()
    {
        Vector result = new Vector();
        
        for ( Enumeration e = getIndexes().elements(); e.hasMoreElements(); )
        {
            IndexDescriptor2 idx = (IndexDescriptor2) e.nextElement();
            if ( idx.isNonUnique() ) { result.addElement( idx ); }
        }

        return result;
    }
    
    public IndexDescriptor2 findIndex( String name )
    {
        // Names match exactly and case-sensitively via String.equals; the first match wins.
        if(getIndexes() == null || getIndexes().size() == 0)
            return null;
		IndexDescriptor2 theIndex = null;
        for( int i = 0; i < getIndexes().size(); i++)
        {
			theIndex = (IndexDescriptor2) getIndexes().elementAt(i);
           if( theIndex.getName().equals(name))
                return(theIndex);
        }
        return(null);
    }	
	
	public Key findKey( String name )
    {
        if(getKeyList() == null || getKeyList().size() == 0)
            return null;
		Key theKey = null;
        for( int i = 0; i < getKeyList().size(); i++)
        {
			theKey = (Key) getKeyList().elementAt(i);
           if( theKey.getName().equals(name))
                return(theKey);
        }
        return(null);
    }
	
	public CheckConstraint2 findCheck( String name )
    {
        if(getCheckList() == null || getCheckList().size() == 0)
            return null;
		CheckConstraint2 theCheck = null;
        for( int i = 0; i < getCheckList().size(); i++)
        {
			theCheck = (CheckConstraint2) getCheckList().elementAt(i);
           if( theCheck.getName().equals(name))
                return(theCheck);
        }
        return(null);
    }
	
 /**
	 * if this is the initial state, return an empty vector
	 */
    public Vector getKeyList()
    {
        if ( isInitialState() ) { return new Vector( 1, 1 ); }
        
		if ( keys == null) { loadKeys(); }

		return keys;
	}

	/**
	 * if this is the initial state, return an empty vector
	 */
    public Vector getCheckList()
    {
        if ( isInitialState() ) { return new Vector( 1, 1 ); }
        
		if ( checks == null) { loadChecks(); }

		return checks;
	}

   	public void setChecks( Vector checks)
	{
		this.checks = checks;
	}
	
   	public void setKeys( Vector keys)
	{
		this.keys = keys;
	}

    /**
     * Returns the columns, not the folder nodes built in init.
     */
    public Vector getChildrenOrEmpty()
    {
        return loadColumns();
    }
	
	/**
	 * This method is used to return the prefix/create table script for this table only
	 */
	public String getPrefixText()
	{
		String sql = "";
		// With no name or no columns the script is empty.
		if ( (getName() == null) || (loadColumns() == null) || (loadColumns().size() == 0) ){return sql;}
		// An altered table with no visible columns has nothing to alter.
		if ( isSuspended() && (getVisibleColumns().size() == 0) ) { return ""; }
		
		StringBuffer buff = new StringBuffer(isSuspended() ? "ALTER" : "CREATE");
		
		buff.append(" TABLE " + getDisplayPath() + "\n");
		
		buff.append(super.getPrefixText());

		// Storage properties are emitted only for CREATE, never for ALTER.
		if ( !isSuspended() )
		{
			buff.append( "\n   " );
			buff.append( getPropertiesSql() );
		}
		
		return buff.toString();
	}

	/**
	 * Return the properties for this table as a string.
	 */
	public String getPropertiesSql()
	{
		StringBuffer retval = new StringBuffer("");
		try
		{	
			// The first property gets the PROPERTIES header and the rest follow comma-separated,
			// each on its own indented line, e.g. "PROPERTIES a=1, b=2". Any exception is printed
			// and the text built so far is returned.
			Enumeration e = getProperties().propertyNames();
			if(e.hasMoreElements())
			{	
				String key = (String) e.nextElement();
				retval.append("PROPERTIES \n      " + key + "=" + properties.getProperty(key));
			}
			while(e.hasMoreElements())
			{
				String key = (String) e.nextElement();
				retval.append(", \n      " + key + "=" + properties.getProperty(key));
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return retval.toString(); 
	}
    
	/**
	 * Return the properties (in a Properties object) for this table, loading them if necessary
	 */
	public Properties getProperties()
	{
		if (properties == null)
		{
			// A null engine result yields an empty Properties that is not cached, so the next call
			// asks the engine again.
			ResultTable theProperties = getSection().getEngine().getTableProperties( getScope(), getName()) ;
			if(theProperties == null){
				return new Properties();
			}
			// If several rows come back, the first value of the last row wins.
			for ( Enumeration   e = theProperties.enumerateRows() ; e.hasMoreElements() ; )
			{
				properties = (Properties) (((Row)e.nextElement()).getValues()[0]);
			}
		}	
		return properties;
	}

	/**
	 * Store the properties object for this table
	 */
	public void setProperties(Properties properties)
	{
		this.properties = properties;
	}	

	/**
	 * @return the minimum record size for this table. If there isn't a value stored
	 * in the properties for this table, return the default value (1)
	 */
	public String getMinimumRecordSize()
	{		
		// Defaults are returned as strings and are not written back into the properties.
		String sMinimumRecordSize = getProperties().getProperty("cloudscape.storage.minimumRecordSize");
		if(sMinimumRecordSize == null)
			return "1";
		return sMinimumRecordSize;
	}

	/**
	 * Store the minimum record size for this table in the properties
	 */
	public void setMinimumRecordSize(String s)
	{
		getProperties().put("cloudscape.storage.minimumRecordSize", s);
	}
	/**
	 * @return the page size for a table. If there isn't a value stored in the properties
	 * for this table, return the default value (4096)
	 */
	public String getPageSize()
	{	
		String theSize = getProperties().getProperty("cloudscape.storage.pageSize");
		if(theSize == null)
			return "4096";
		return theSize;
	}

	/**
	 * Set the page size for this table in the properties
	 */
	public void setPageSize(String pageSize)
	{
		getProperties().put("cloudscape.storage.pageSize", pageSize);
	}

	/**
	 * @return The page reserved space for a table. If there isn't a value stored in the
	 * properties for this table, return the default value (20)
	 */
	public String getPageReservedSpace()
	{
		String rSpace = getProperties().getProperty("cloudscape.storage.pageReservedSpace");
		if(rSpace == null)
			return "20";
		return rSpace;
	}

	/**
	 * Store the page reserved space for this table in the properties
	 */
	public void setPageReservedSpace(String s)
	{
		getProperties().put("cloudscape.storage.pageReservedSpace", s);
	}

	/**
	 * @return the initial pages for this table. If no value is stored in the properties,
	 * return the default value (1)
	 */
	public String getInitialPages()
	{			
		String initPages = getProperties().getProperty("cloudscape.storage.initialPages");
		if(initPages == null)
			return "1";
		return initPages;
	}

	/**
	 * Store the initial pages value in the properties
	 */
	public void setInitialPages(String s)
	{			
		getProperties().put("cloudscape.storage.initialPages", s);
	}

	public String getSuffixText()
	{
		// A blank name produces no DROP statement.
		if ( (getName() == null) || (getName().trim().length() == 0) ){ return ""; }
		else { return "DROP TABLE " + getDisplayPath(); }
	}

	public String toDisplayString()
	{
		if ( !isSuspended() )
		{
			// For a new table the display is the CREATE script, then the DROP script, then the
			// constraint body, separated by blank lines.
			return getPrefixText() + "\n\n" + getSuffixText() + "\n\n" + getBodySql();
		}
		else
		{
			Vector stmts = new Vector();
			
			addPrefixText(stmts);
			
			StringBuffer result = new StringBuffer();
	
			// Statements are listed only if the first one is non-blank. Each one ends with ";" and
			// a blank line.
			if ( (stmts.isEmpty() == false) && (stmts.elementAt(0).toString().trim().length() > 0) )
			{
				for ( int i = 0;i < stmts.size(); i++)
				{	
						result.append( (String) stmts.elementAt(i) );
						result.append(";\n\n");
				}
	
			}
	
			return result.toString();

		}
		
	}
    
    /*
    ** Fetch the body script from all the constraints
    */ 
    public String getBodySql()
    {
        // A new table with default locking has no body at all.
        if ( isInitialState() && (lockingMode == LOCKING_SYSTEM_DEFAULT) ) { return ""; }
        
        StringBuffer sbf = new StringBuffer( "" );
        
        int idxCount = getIndexes().size();
        for ( int j = 0; j < idxCount; j++ )
        {
            IndexDescriptor2 idx = (IndexDescriptor2) getIndexes().elementAt(j);
            sbf.append( idx.getPrefixText() + "\n" + "\n" );
        }
        
        int keyCount = getKeyList().size();
        for ( int j = 0; j < keyCount; j++ )
        {
            Key key = (Key) getKeyList().elementAt(j);
            sbf.append( key.getPrefixText() + "\n" + "\n" );
        }
        
        int checkCount = getCheckList().size();
        for ( int j = 0; j < checkCount; j++ )
        {
            CheckConstraint2 check = (CheckConstraint2) getCheckList().elementAt(j);
            sbf.append( check.getPrefixText() + "\n" + "\n" );
        }
        
		// Reads the field directly, so the locking statement sits between the constraint prefixes
		// and suffixes. Modes other than table and row, including unset, add nothing here.
		if (lockingMode != LOCKING_SYSTEM_DEFAULT)
		{
			if (lockingMode == LOCKING_TABLE)
			{
				sbf.append("ALTER TABLE " + getDisplayPath() + "\n");
				sbf.append("   SET LOCKING = TABLE\n\n");
			}
			else if (lockingMode == LOCKING_ROW)
			{
				sbf.append("ALTER TABLE " + getDisplayPath() + "\n");
				sbf.append("   SET LOCKING = ROW\n\n");
			}
        }

        for ( int j = 0; j < idxCount; j++ )
        {
            IndexDescriptor2 idx = (IndexDescriptor2) getIndexes().elementAt(j);
            sbf.append( idx.getSuffixText() + "\n" + "\n" );
        }
    
        for ( int j = 0; j < keyCount; j++ )
        {
            Key key = (Key) getKeyList().elementAt(j);
            sbf.append( key.getSuffixText() + "\n" + "\n" );
        }
    
        for ( int j = 0; j < checkCount; j++ )
        {
            CheckConstraint2 check = (CheckConstraint2) getCheckList().elementAt(j);
            sbf.append( check.getSuffixText() + "\n" + "\n" );
        }

        // A non-empty body is preceded by a separator marker line and a blank line.
        if ( sbf.length() > 0 )
        {
            return "\\***\\\n" + "\n" + sbf.toString();
        }
        else { return sbf.toString(); }

    } // end of getBodySql()

	
	private void loadIndexes()
	{
		// The list is created before the engine read, so it is non-null even if nothing is added,
		// and the getter does not load again.
		indexes = new Vector();
	    getSection().getEngine().getTableIndexes( this);
	}
	
	private void loadKeys()
	{
		keys = new Vector();
 		getSection().getEngine().getTableKeys( this);
	}
	
	private void loadChecks()
	{
		checks = new Vector();
 		getSection().getEngine().getTableChecks( this);
	}	

	public Domain getTreeGroup2()
	{
		return getSection().getTablesFolder();
	}
		
	/*
	** Get the GUI Context for this node
	*/

	protected DomainContext createContext() { return DomainContext.createWithProcedureIconAdapter( this ); }

public void removeFromParent2() {
	
		getSection().removeTable( this);
	}
	
	/*
	** Return the unqualified name of the node.
	*/
	
	public String toString()
	{
		return getName();
	}

	public boolean containsIndex(IndexDescriptor2 index)
	{
		if(indexes != null)
			return indexes.contains(index);
		else
			return false;
	}

	public boolean containsKey2(Key key)
	{
		if(keys != null)
			return keys.contains(key);
		else
			return false;
	}

	public void setModified( boolean modified )
	{
		// A change is recorded only for tables that have a primary key (see hasContent).
		if ( !hasContent() ) 
			return;
		super.setModified( modified );
	}
	
	 public boolean hasContent()
    {
        return hasActiveKey();
    }
	
	public void restoreState()
	{
		super.restoreState();
		
		// The table state is restored first, then each column, and only then are unnamed columns
		// removed.
		for ( int i = 0; i < super.columns.size(); i++ ) { ((Column) super.columns.elementAt(i)).restoreState(); }
		
		removeUnnamedColumns();
	}

    public void collectChildren( Vector container )
	{
	}
	
	/**
	 * This method is used to mark the table (and it's properties)
	 * as dirty
	 */
	public void markSaved()
	{	
		
		super.markSaved();
	
		// State 1 is the state that the system-table row constructor sets.
		if ( getState() == 1 )
		{	
			refreshColumns();
		}
	}

	protected void collectBaseScript(Vector stmts)
	{
		super.addPrefixText(stmts) ;
	}
	
	protected void addPrefixText(Vector stmts)
	{
		// A new table uses the full base script.
		if (isSuspended() == false)
        	{
			collectBaseScript(stmts) ;
		}
		else
		{
			Object defaultValue = null;
			Object unused = null;

			for (int colIndex = 0; colIndex < loadColumns().size(); colIndex++)
			{
				Column column = (Column) loadColumns().elementAt(colIndex);
				
				// Altered columns and newly added columns (still in their initial state) each
				// contribute their own statements.
				if ((column.isSuspended() == true) || (column.isInitialState() == true))
				{
					column.addAlterStatements(stmts);
	        	}	
			}
			// An edited locking field adds a separate ALTER TABLE statement. If the mode is
			// neither table nor row, only the "ALTER TABLE name" line is added.
			if (hasAttribute(LOCKING_FIELD) == true)
			{
				StringBuffer theLockingStatement = new StringBuffer("ALTER TABLE " + getDisplayPath() + "\n");
				if (lockingMode == LOCKING_TABLE)
					theLockingStatement.append("   SET LOCKING = TABLE");
				else if (lockingMode == LOCKING_ROW)
					theLockingStatement.append("   SET LOCKING = ROW");
				stmts.addElement(theLockingStatement.toString());
			}
			else if (stmts.isEmpty() || (stmts.elementAt(0).toString().trim().length() == 0))
				collectBaseScript(stmts) ;
		}
	}

	public byte getLockingMode()
	{
		// Resolved once. When isSaved() is true the section is asked for the level; otherwise, or
		// if that lookup fails, the system default is used.
		if (lockingMode == LOCKING_UNSET)
		{
			if (isSaved())
			{
				try
				{
					lockingMode = getSection().lockLevelOf(this);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					lockingMode = LOCKING_SYSTEM_DEFAULT;
				}
			}
			else
				lockingMode = LOCKING_SYSTEM_DEFAULT;
		}
		return lockingMode;
	}

	public void setLockingMode(byte lockingMode)
	{
		// The change is recorded under LOCKING_FIELD; addPrefixText tests
		// hasAttribute(LOCKING_FIELD) to decide whether to emit a locking statement.
		setValue(LOCKING_FIELD, new Byte(lockingMode));
		this.lockingMode = lockingMode;
	}

	// This allows the field instance to inform an object when it has
	// been edited
	public void onFieldUpdate(int fieldCode, Object fieldObject)
	{
		// locked is cleared for the update and put back after the switch.
		boolean oldLock = locked;
		locked = false;
		switch(fieldCode)
		{
			case LOCKING_FIELD :
				setLockingMode(((Byte) fieldObject).byteValue());
				break;
			default:
				try
				{
					// An unknown code prints a stack trace and is otherwise ignored; nothing is
					// thrown to the caller.
					throw new Exception("Unknown field code in setFieldByFieldCode in Table.java");
				}
				catch (Exception e)
				{
					e.printStackTrace(System.out);
				}
		}
		locked = oldLock;
	}
		
	// This allows the field instance to interogate an object for the
	// current value for the field
	public Object getFieldByCode(int fieldCode)
	{
		Byte fieldObject = null;

		switch(fieldCode)
		{
			case LOCKING_FIELD :
				fieldObject = new Byte(getLockingMode());
				break;
			default:
				try
				{
					// An unknown code prints a stack trace and returns null.
					throw new Exception("Unknown field code in getFieldByFieldCode in Table.java");
				}
				catch (Exception e)
				{
					e.printStackTrace(System.out);
				}
		}
		return fieldObject;
	}

	
	/**
	 * Constructor for an unnamed create table object
	 */
	public Table()
	{
		// New tables get id "0" and the APP schema until they are stored.
		super.id = "0";
		if ( AppSupport.isCaseInsensitiveDDL() )
		{
		super.name = LocaleManager.getTextMessage( "CV_NewTabl_127");
		}
		else
		{
			super.name = LocaleManager.getTextMessage( "CV_NewTabl_129");
		}
		super.scope = "APP";
		lockingMode = LOCKING_UNSET;		
	}

	/**
	 * Constructor for a new named create table
	 */
	public Table(String aName)
	{
		super.id = "0";
		super.name = aName;
		super.scope = "APP";
		lockingMode = LOCKING_UNSET;		
	}

		/**
	 * Construct a table descriptor from the passed row containing data
	 * in system table format.
	 */
	public Table(Row aRow)
	{
		setId((String) aRow.getValue("tableid"));
		setName((String) aRow.getValue("tableName"));
		setScope((String) aRow.getValue("schemaName"));
		// State 1 marks a table read from the system tables, which markSaved checks.
		setState(1);
		lockingMode = LOCKING_UNSET;
	}


	/**
	 * Construct a table descriptor from a row of database metadata.
	 */
	public Table(ResultSet aRow)
	{
			// A missing name or schema leaves that field unchanged; the id is not set from
			// metadata.
			Object object = getColumnValue( aRow, "TABLE_NAME", 3);	
			
			if ( object != null ) { setName( object.toString()); }
		
			object = getColumnValue( aRow, "TABLE_SCHEM", 2);	
			if ( object != null ) { setScope( object.toString()); }	

			lockingMode = LOCKING_UNSET;
	}
}
