/*
 * Describes one database property by its full name, short name, category, default value and
 * optional fixed choices, with its current value loaded lazily from the owning container.
 * createProperties builds the whole sorted set for a container, adding extra groups when the
 * container is a source or is read-only. buildSetStatement turns a property into a call statement
 * that sets it. A value stays cached after the first getValue until onReset clears it.
 */
package app.catalog;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Enumeration;
import java.util.Vector;

public class PropertyInfo extends Domain
{
	/**
	 * getValue reads through this container, so an instance made with the no-argument constructor
	 * has none and getValue throws NullPointerException.
	 */
	DbContainer	database;
	String				shortName;
	String				category = "";
	String				value;
	/**
	 * Becomes true once a load was attempted, even if that load returned null, so a missing value
	 * is not fetched again.
	 */
	boolean				loaded = false;

	String				defaultValue = "";
	/**
	 * Holds the choices as passed in; null when none were given.
	 */
	String []			choices;

	/**
	 * Filled by the constructor and by addChoice; it starts with "[default]" when choices were
	 * given.
	 */
	Vector				choiceList = new Vector();
	/**
	 * An internal property produces no set statement.
	 */
	boolean				internal = false;

	/**
	 * Makes the next getValue read from the container again.
	 */
	public void       onReset() { 
		value = null;
		loaded = false;
	}
	public boolean	isInternal()	{ return internal; }
	/**
	 * The first call loads through getSchemaText and marks a non-null result saved; later calls
	 * return the cached value.
	 */
	public String	getValue ()
	{
		if ( ! loaded )
		{
			value = database.getSchemaText( this );
			if ( value != null ) { markSaved(); }
			loaded = true;
		}
		return value;
	}
	
	/**
	 * loaded is not touched here, so if no load has happened yet, the next getValue reads from the
	 * container and overwrites this value.
	 */
	public void     setValue( String newValue )
	{
		value = newValue;
		markSaved();
		suspendState();
	}

	public Vector getChoiceList() { return choiceList; }
	public String[] getChoices() { return choices; }
	/**
	 * Appends only to choiceList; getChoices still returns the original array.
	 */
	public void addChoice( String choice )
	{
		choiceList.addElement(choice);
	}
	
	/**
	 * Builds every known property, sorted. The "source" group is added only when isSource() is
	 * true. Publication-target properties are added only for a read-only database.
	 */
	public static Vector createProperties( DbContainer database )
	{
		// The fifth constructor argument of each entry is its default value, and entries given a
		// choice array get a selectable list. The order of insertion does not matter because the
		// list is sorted at the end.
		Vector						list = new Vector();
		PropertyInfo				property;

		// Add the authentication properties.
		list.addElement( new PropertyInfo ( database, "cloudscape.authentication.ldap.searchAuthDN", "searchAuthDN",
											"authentication", "false", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.authentication.ldap.searchAuthPW", "searchAuthPW",
											"authentication", "false", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.authentication.ldap.searchBase", "searchBase",
											"authentication", "false", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.authentication.ldap.searchFilter", "searchFilter",
											"authentication", "false", null ));
		property = new PropertyInfo( database, "cloudscape.authentication.provider", "provider",
											"authentication", "false", new String [] { "LDAP", "NIS+", "CLOUDSCAPE" } );
		list.addElement( property );
		list.addElement( new PropertyInfo ( database, "cloudscape.authentication.server", "server",
											"authentication", "false", null ));

		property = new PropertyInfo ( database, "cloudscape.connection.requireAuthentication", "requireAuthentication", "other", "false", new String [] { "true", "false" } );
		list.addElement( property );
        
		list.addElement( new PropertyInfo ( database, "cloudscape.database.classpath", "classpath", "database", "true", null ));

		property = new PropertyInfo ( database, "cloudscape.database.defaultConnectionMode", "defaultConnectionMode", "database", "true", new String [] { "noAccess", "readOnlyAccess", "fullAccess" } );
		list.addElement( property );
        
		list.addElement( new PropertyInfo ( database, "cloudscape.database.fullAccessUsers", "fullAccessUsers", "database", "true", null ));
        
		property = new PropertyInfo ( database, "cloudscape.database.noAutoBoot", "noAutoBoot", "database", "false", new String [] { "true", "false" } );
		list.addElement( property );
		
		property = new PropertyInfo ( database, "cloudscape.database.propertiesOnly", "propertiesOnly", "database", "true", new String [] { "true", "false" } );
		list.addElement( property );
        
		list.addElement( new PropertyInfo ( database, "cloudscape.database.readOnlyAccessUsers", "readOnlyAccessUsers", "database", "true", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.language.bulkFetchDefault", "bulkFetchDefault", "language", "true", null ));

		property = new PropertyInfo ( database, "cloudscape.language.defaultIsolationLevel", "defaultIsolationLevel", "language", "false", new String [] { "SERIALIZABLE", "READ_COMMITTED" } );
		list.addElement( property );
        
		property = new PropertyInfo ( database, "cloudscape.language.logStatementText", "logStatementText", "language", "false", new String [] { "true", "false" } );
		list.addElement( property );
        
		property = new PropertyInfo ( database, "cloudscape.language.preloadClasses", "preloadClasses", "language", "true", new String [] { "true", "false" } );
		list.addElement( property );
        
		list.addElement( new PropertyInfo ( database, "cloudscape.language.spsCacheSize", "spsCacheSize", "language", "false", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.language.stalePlanCheckInterval", "stalePlanCheckInterval", "language", "false", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.language.statementCacheSize", "statementCacheSize", "language", "false", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.language.triggerMaximumRecursionLevel", "triggerMaximumRecursionLevel", "language", "true", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.locks.deadlockTimeout", "deadlockTimeout", "locks", "true", null ));
        
		property = new PropertyInfo ( database, "cloudscape.locks.deadlockTrace", "deadlockTrace", "locks", "false", new String [] { "true", "false" } );
		list.addElement( property );
        
		list.addElement( new PropertyInfo ( database, "cloudscape.locks.escalationThreshold", "escalationThreshold", "locks", "true", null ));
        
		property = new PropertyInfo ( database, "cloudscape.locks.monitor", "monitor", "locks", "true", new String [] { "true", "false" } );
		list.addElement( property );
        
		list.addElement( new PropertyInfo ( database, "cloudscape.locks.waitTimeout", "waitTimeout", "locks", "true", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.storage.minimumRecordSize", "minimumRecordSize", "storage", "true", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.storage.pageReservedSpace", "pageReservedSpace", "storage", "true", null ));
		list.addElement( new PropertyInfo ( database, "cloudscape.storage.pageSize", "pageSize", "storage", "true", null ));
        
		property = new PropertyInfo ( database, "cloudscape.storage.rowLocking", "rowLocking", "storage", "false", new String [] { "true", "false" } );
		list.addElement( property );
        
		list.addElement( new PropertyInfo ( database, "cloudscape.storage.tempDirectory", "tempDirectory", "storage", "true", null ));

        // Both encryption entries are marked internal, so buildSetStatement skips them.
        property = new PropertyInfo ( database, "encryptionProvider", "encryptionProvider", "other", "false", null );
        property.internal = true;
        list.addElement( property );

        property = new PropertyInfo ( database, "encryptionAlgorithm", "encryptionAlgorithm", "other", "false", null );
        property.internal = true;
        list.addElement( property );
        
        if ( database.isSource() )
        {
            property = new PropertyInfo ( database, "cloudscape.database.refresh", "refresh", "source", "false", new String [] { "true", "false" } );
            list.addElement( property );
            property = new PropertyInfo ( database, "cloudscape.database.synchronizationCleanup", "synchronizationCleanup", "source", "false", new String [] { "true", "false" } );
            list.addElement( property );
            list.addElement( new PropertyInfo ( database, "cloudscape.DataComm.listenType", "listenType", "source", "false", null ));
            list.addElement( new PropertyInfo ( database, "cloudscape.DataComm.port", "port", "source", "false", null ));
            list.addElement( new PropertyInfo ( database, "cloudscape.listener.synchronization.address", "synchronization.address", "source", "false", null ));
            list.addElement( new PropertyInfo ( database, "cloudscape.database.guaranteedRefreshInterval", "guaranteedRefreshInterval", "source", "false", null ));
        }

        if ( database.isReadOnly() )
        {
            // Add a copy of each publication target property.
            Enumeration     enumer = PublicationTarget.createTargetProperties( database, null).elements();

            // Each target property is rebuilt as a new PropertyInfo bound to this database,
            // copying the name, short name, category, default and choices. The internal flag is
            // not copied, so these copies are never internal.
            while( enumer.hasMoreElements() )
            {
                PropertyInfo    prop = (PropertyInfo)enumer.nextElement();
                
                list.addElement( new PropertyInfo( database, prop.getName(), prop.getShortName(), prop.getCategory(), prop.defaultValue, prop.getChoices() ) );
            }
        }
        
        //
        // Sort the elements before returning the list.
        //
        VectorArray     array = new VectorArray( list );
        // LessString orders the elements by their string forms, which toString gives as the
        // upper-cased short name. VectorArray adapts the vector for the sort, and get() returns
        // the vector it holds.
        Sorting.sort( array, new LessString() );

		return array.get();
	}
	
	public String	getShortName()	{ return shortName; }
	
	/**
	 * A null value gives the bare word null; otherwise single quotes are doubled and the whole
	 * value is quoted, so it's becomes 'it''s'. This may trigger the lazy load.
	 */
	public String	getQuotedValue()
	{
		return( getValue() == null ? "null" : ("'" + getValue().replace( "'", "''" ) + "'") );
	}
	
	/**
	 * Returns "" for internal properties. Otherwise each part goes on its own line: name a.b with
	 * value 5 gives CALL PropertyInfo.setDatabaseProperty(, then three spaces and 'a.b', , then
	 * three spaces and '5'), followed by a final newline.
	 */
	public String   buildSetStatement()
	{
        String  result = "";

        if ( !isInternal() )
        {
            result =
            ((
                "CALL PropertyInfo.setDatabaseProperty("
                + "\n"
                + "   "
                + "'" + getName() + "'"
                + ", "
                + "\n"
                + "   "
                + getQuotedValue()
                + ")"
                + "\n"
            ));
        }
        
        return result;
    }

    /**
     * Throws NullPointerException when shortName is null, as it is after the no-argument
     * constructor.
     */
    public  String  toString() { return getShortName().toUpperCase(); }

    public String getDefaultValue() { return( defaultValue ); }
	
	public String	getCategory()	{ return( category ); }
	public boolean	isMultiValued()	{ return( false ); }
	public String	getSuffixText() {return( ""); }

	public PropertyInfo () {}
	
	public PropertyInfo( DbContainer schema, 
						 String name, String shortName, String category, String defaultValue, String [] choices )
	{
		super( name );
		this.database = schema;
		this.shortName = shortName;
		this.category = category;
		this.defaultValue = defaultValue;
		this.choices = choices;
		// Example: choices {"true","false"} give choiceList ["[default]","true","false"]; null
		// choices leave the list empty.
		if ( choices != null)
		{
			choiceList.addElement( "[default]" );
			for ( int ix = 0; ix < choices.length; ix++ ) {	choiceList.addElement( choices[ ix ] ); }
		}
		
	}

}
