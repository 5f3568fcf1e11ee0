/*
 * Wraps one JDBC connection and uses it to read and write catalog objects: tables, views, aliases,
 * publications, triggers, jar files and stored statements. connect must run first, because it sets
 * the container, the credentials, the connection and the StatementCache that the other methods
 * read. Named catalog reads go through queryTable, which first ensures the solbetix schema and may
 * drop a stale stored statement before running the cached one. Ad-hoc SQL goes through runQuery
 * and executeStatement, and the save methods run each object's collected SQL before reading its
 * generated ids back by name. Timing and row counts from the latest statement are kept in shared
 * fields and formatted for display, and grid queries hand their open result set to a background
 * QueryRunner.
 */
package app.rowset;

import COM.telvarel.database.Database;
import COM.telvarel.database.Factory;
import COM.telvarel.types.UUID;
import COM.telvarel.ui.panel.DataPanel;
import COM.telvarel.util.JDBCDisplayUtil;

import c8e.e.LocaleManager;
import app.ui.widgets.GridControl2;
import app.catalog.ColumnList;
import app.catalog.Column;
import app.catalog.Alias;
import app.catalog.CheckConstraint2;
import app.catalog.DbContainer;
import app.catalog.Domain;
import app.catalog.ForeignKey;
import app.catalog.IndexDescriptor2;
import app.catalog.ItemCollectionNode;
import app.catalog.JarFileScript;
import app.catalog.Key;
import app.catalog.ObjectNode;
import app.catalog.Publication;
import app.catalog.PublicationTarget;
import app.catalog.PropertyInfo;
import app.catalog.SchemaNode2;
import app.catalog.SchemaRefNode;
import app.catalog.Table;
import app.catalog.TableEditor;
import app.catalog.View2;
import app.explorer.AppSupport;
import app.menu.MenuTarget;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.StatusBar;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public  class CatalogConnection implements MenuTarget { 
    /**
     * Values for quoteMode. Within this class only MODE_3 changes behaviour: getIdentifierQuote
     * then falls back to square brackets when the driver reports a blank quote string.
     */
    static final int MODE_0   = 0;
    static final int MODE_1  = 1;
    static final int MODE_2 = 2;
    static final int MODE_3   = 3;
    static final int MODE_4   = 4;
    static final int MODE_5   = 5;
    static final int MODE_6   = 6;
    static final int MODE_7   = 7;
    static final int MODE_8   = 8;
    static final int MODE_9   = 9;
    static final int MODE_10   = 10;
    static final int MODE_11   = 11;

	/**
	 * Starts at MODE_0, which gives no bracket fallback in getIdentifierQuote.
	 */
	public int quoteMode = MODE_0;

    /**
     * Set true when shutdownEngine finishes and reset to false by connect, so that after a new
     * connection a later shutdownEngine call runs again instead of returning early.
     */
    static boolean shutDownDone = false;
    public static boolean shutdownEnabled = true;
    
    /**
     * Assigned by connect. It supplies the URL prefix, driver class and database name, the lookups
     * by label used by the publication readers, and the read-only, source and system-visible
     * flags.
     */
    public DbContainer config; 
    /**
     * Created by connect over the new connection. Every named statement is resolved through it, so
     * connect must have run before flushStatements, queryTable or getStatementText is used.
     */
    StatementCache statementCache;
    Table currentTable;
    /**
     * When false, saveDomain runs nothing. Only setProcessing changes it.
     */
    boolean processing = true;

    public Hashtable 	schemaCache = null;
    /**
     * Read directly by getPrimaryKeys, getForeignKeys and the two index fallbacks, so it must be
     * set before any of them runs.
     */
    public DatabaseMetaData metaData = null;
    /**
     * Flipped to false the first time getImportedKeys throws. After that, getForeignKeys goes
     * straight to loadForeignKeyIndexes for every table.
     */
    public boolean importedKeysSupported = true;
    /**
     * Flipped to false the first time getPrimaryKeys throws. After that, primary keys come only
     * from loadPrimaryKeyIndexes.
     */
    public boolean primaryKeysSupported = true;
    public boolean indexesEnabled = true;
	public boolean solbetixDisabled = false;
	/**
	 * connect sets this to a double quote, and getIdentifierQuote returns it as is while it is
	 * non-null, without asking the driver.
	 */
	protected String identifierQuote = null; 


    Connection connection;
    Statement  statement; 
    /**
     * Holds the last result returned by getTables2.
     */
    ResultTable tablesResult;

    /**
     * Background fetch thread created by executeForGrid. waitForQueryThread, stopQuery,
     * resumeQueryThread and buildTimingMessage act on it or read its state when it is non-null.
     */
    QueryRunner queryThread = null;
    
    /**
     * Set by executeForGrid. notifyFetchStopped calls it, so that method needs a grid query to
     * have run first.
     */
    DataPanel dataPanel = null;

    /**
     * The base query text from the last executeForGrid call. It is passed back to the data panel
     * when fetching stops.
     */
    String queryText;


    /**
     * Open result set of the latest grid query. It is handed to the QueryRunner together with its
     * statement.
     */
    ResultSet  resultSet;
    /**
     * Milliseconds spent preparing and executing the latest statement. executeStatement and
     * queryTable measure them with System.currentTimeMillis.
     */
    long compileTime, executeTime;
    /**
     * Milliseconds spent reading rows into a ResultTable. It is zero when the statement returned
     * an update count.
     */
    long fetchTime = 0;
    int rowCount = 0;
    /**
     * -1 means the last statement produced a result set. Any other value is the number of rows it
     * changed. getRowCount and getTimingSummary choose between rowCount and this value on that
     * basis.
     */
    int updateCount;

    // Indicates whether the solbetix schema and its contents are ready for use.

    boolean solbetixReady = false;

    // CONNECTION PROPERTIES
    String userName, password, url;
    String driverClassName;
    /**
     * Its three placeholders are bound by executeJarCall in this order: scope, base name and file
     * name.
     */
    private static final String ADD_JAR_CALL = "call (CLASS COM.telvarel.tools.dbclasses).addJar(?, ?, ?)";
    private static final String REPLACE_JAR_CALL = "call (CLASS COM.telvarel.tools.dbclasses).replaceJar(?, ?, ?)";
    /**
     * Has only two placeholders, so removeJar2 passes a null file name and executeJarCall binds
     * nothing at position 3.
     */
    private static final String REMOVE_JAR_CALL = "call (CLASS COM.telvarel.tools.dbclasses).removeJar(?, ?)";
    
    /**
     * A single listener slot. addListener and setListener both replace the current value instead
     * of adding to it.
     */
    TaskListener listener;
    
    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
        }

    public String getDriverClassName() {
        return driverClassName;
        }

    /**
     * connect overwrites url from the container's qualified name, so a value set here lasts only
     * until the next connect.
     */
    public void setUrl(String newUrl) {
        url = newUrl;
        }

    public String getUrl() {
        return url;
        }

    /**
     * connect reloads the user name and password from AppSupport, replacing anything set through
     * this method or setPassword.
     */
    public void setUserName(String username) 
    {
        userName = username;
    }

    public String getUserName() {
        return userName;
    	}

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPassword()
    {
        return password;
    }

    public UUID getDatabaseId() {
        UUID databaseId = null;
        try {
            // Evaluates a VALUES expression that returns the Database object of this connection.
            // queryScalar prints its own errors and returns null in that case.
            Database db = (Database) queryScalar("VALUES " +
            "(CLASS COM.telvarel.database.Factory).getDatabaseOfConnection()");
            // If queryScalar returned null, this call throws, and the catch below prints the
            // exception and null is returned.
            databaseId  = db.getId();
            if ( (db == null) && (databaseId == null) )
                Factory.getDatabaseOfConnection();
        } catch (Exception e ) { 
            e.printStackTrace(); 
        }

        return databaseId;
    }

    // Cancel a running query thread and wait for it to finish before proceeding.

    public void waitForQueryThread()   {
        // The ordering matters. The thread is resumed first because a suspended thread never
        // finishes, and join would block forever. It is then asked to cancel and joined. A thread
        // already asked to cancel is left untouched.
        if ((queryThread != null) && queryThread.isAlive()) {
            // queryTable calls this just before each execute, so a grid fetch still running on the
            // connection is cancelled and finished before the catalog statement runs. After the
            // join, the thread object is suspended again.
            if (queryThread.getRunState() != QueryRunner.STATE_CANCELLING ) {
                queryThread.resume();
                queryThread.requestCancel();
                try  {
                    queryThread.join();
                }  catch (InterruptedException ex) {}
                queryThread.suspend();        	
                }
        }
    }

    public void stopQuery()
    {
        // Unlike waitForQueryThread, this only asks the thread to stop and returns at once.
        // buildTimingMessage then reports a stopped query when the thread's state is STATE_STOPPED
        // and the statement returned rows.
        if ((queryThread != null) && queryThread.isAlive())
            queryThread.requestStop();
    }

    //the shutdown of the database happens here
    public void shutdownDatabase() {
        // DriverManager.getDriver throws SQLException when no registered driver accepts the
        // container's URL prefix. In that case no shutdown is attempted.
        boolean engineLoaded = false;
        try
            { DriverManager.getDriver(config.nameMapper.getUrlPrefix());
              engineLoaded = true;
            }
        catch( SQLException se )    { engineLoaded = false; }

        if ( engineLoaded )
        {
            try {
                // Appending ";shutdown=true" to the prefix and database name asks the engine to
                // shut down that database. Any SQLException from the request sets the container's
                // initialized flag, and other exceptions are printed.
                DriverManager.getConnection(
                      config.nameMapper.getUrlPrefix() + config.getName() + 
                      ";shutdown=true", userName, password);
            }
            catch( SQLException ex) 
                { 
                    config.initialized=true; 
                }
            catch(Exception e )   { e.printStackTrace(); }
        }
    }
 
     //SHUTDOWN OF THE ENGINE
    public static void shutdownEngine() {
        // The engine is shut down at most once until connect clears the flag again.
        if( shutDownDone )
            { return; }

        boolean engineLoaded = false;
        try
            { DriverManager.getDriver( "jdbc:cloudscape:" );
              engineLoaded = true;
            }
        catch( SQLException se )    { engineLoaded = false; }
        
        if ( engineLoaded )
        { 
            LocaleManager.out.println( LocaleManager.getTextMessage( "CV_ExitPleaWait" ) );
            // The SQLException from the shutdown request is ignored, and the closing message is
            // printed either way.
            try
            { DriverManager.getConnection( "jdbc:cloudscape:;shutdown=true" ); }
            catch( SQLException se ){}
            LocaleManager.out.println( LocaleManager.getTextMessage( "CV_ShutDownCompThanYou" ) );
        }
        
        shutDownDone = true;
    }
    		
    public Connection getConnection(){
		return connection;
    } 




    public void connect(DbContainer dbc) throws Exception {
        try {
            // connect overwrites the credentials, url and driver class from the container and
            // AppSupport, so the setters have no effect on the connection opened here.
            config = dbc;
			// The quote is fixed to a double quote here, which makes getIdentifierQuote return it
			// without consulting the driver.
			identifierQuote = "\"";

            userName = AppSupport.getUserName();
            password =  AppSupport.getPassword();
            url = config.qualifiedName;
            driverClassName = config.nameMapper.getDriverClass();

            // Loading the class lets the driver register itself with DriverManager. A null class
            // name skips the load and relies on a driver that is already registered.
            if( driverClassName != null )
                { Class.forName( driverClassName ); }

			// A URL containing ";shutdown=true" in any letter case is refused before a connection
			// is made. The message includes the platform line separator, or "\n" when that
			// property is missing or empty.
			if ((url.toLowerCase()).indexOf(";shutdown=true") != -1) {
				String lineSeparator = System.getProperty("line.separator");
				if (lineSeparator == null || lineSeparator.length() == 0)
					lineSeparator = "\n";
				throw new Exception(LocaleManager.getTextMessage("CV_DoNotIssu0OnConnUrl1", 
											";shutdown=true", lineSeparator));
				}
            // When the system property SolbeTix.showSQL is "true", the URL and driver class are
            // printed.
            if( Boolean.getBoolean( "SolbeTix.showSQL" ) )
            { 
                LocaleManager.out.println( LocaleManager.getTextMessage( "CV_Url0", url ) );
                LocaleManager.out.println( LocaleManager.getTextMessage( "CV_Driv0", driverClassName ) );
            }

            connection = DriverManager.getConnection(url, userName, password);
            
            // Clearing the flag lets a later shutdownEngine run again for this new session.
            if( shutDownDone )
                { shutDownDone = false; }
                
            // Auto-commit is the normal state. commitObjects turns it off only for its own batch
            // and turns it back on afterwards.
            setAutoCommit( true );
            
            // Create the statement cache.
            statementCache = new StatementCache( connection );
            } 
        catch (Exception ex)
            { throw ex; }    	
        }

    public void flushStatements() {
        // runQuery and executeForGrid call this before running their SQL.
        statementCache.finishPreparation( );
        }

    public void closeStatements() {
        statementCache.startPrepareThread();
        }

    public void loadTypeNames() throws Exception	{
        try {
            // The type names are loaded only while the known type list is empty.
            if (Column.isKnownTypeListEmpty() )	{
                // Reads the driver's own type list and stores each TYPE_NAME, in the driver's row
                // order, as the known type names on Column.
                ResultSet rsColumnTypes = connection.getMetaData().getTypeInfo();
                ResultTable table = new ResultTable(rsColumnTypes);
                Enumeration Cols = table.enumerateRows();
                Vector v = new Vector(table.getRowCount());

                while(Cols.hasMoreElements())	{
                    Row row = (Row) Cols.nextElement();
                    v.addElement(row.getValue("TYPE_NAME"));
                }
                Column.setKnownTypeNames(v);
            }
        } catch (Exception ex) { 
            throw ex; 
        }
    }

    public void saveDomain(Domain domain) throws Exception	{
        try {
            // collectInto fills the list with the domain's statements. Empty strings are skipped,
            // and each other statement goes through executeForDomain, which marks the domain saved
            // after it succeeds. For example, the list ["", "A", "B"] runs A and then B and calls
            // markSaved twice. When processing is false, the loop still walks the list but runs
            // nothing and marks nothing.
            Vector sqlList = new Vector();
            domain.collectInto(sqlList);
            Enumeration sqlItems = sqlList.elements();

            String  sql;
            while (sqlItems.hasMoreElements())	{
                sql = (String) sqlItems.nextElement();
                if (sql.length() > 0) {
                    if ( processing ) 
                        executeForDomain(sql, domain);
                }
            }
        } catch (Exception ex) { 
            throw ex; 
        }
    }

    /**
     * After the table's statements, the ids are read back by name and schema. If the table no longer
     * exists no row matches, and the node keeps its old ids.
     */
    public void saveTable(Table table) throws Exception{
        try {
            saveDomain(table);

            // The table's name and scope fill the query's first and second placeholders, and a
            // matching row updates the table's id and schema id.
            populateSchemaIds(table, "TableByTableNameAndSchemaName");
        } catch (Exception ex) { 
            throw ex; 
        }
    }

    public void saveTrigger(app.catalog.Trigger trigger) throws Exception	{
        try {
            saveDomain(trigger);
            // The lookup binds only the trigger's name. Each matching row is passed to
            // trigger.load in order.
            populateTrigger(trigger, "TriggerByTriggerName");
        } catch (Exception ex) { 
            throw ex; 
        }
    }

    public void executeDdl(app.catalog.Trigger trigger)	{
        try {
            // Runs the trigger's SQL straight through executeStatement, without flushing the
            // statement cache. markSaved is reached only when that call does not throw, and errors
            // are printed instead of passed on.
            executeStatement(trigger.setTriggersSql(), null);
            trigger.markSaved();
        } catch (Exception ex) { 
            ex.printStackTrace();
        }
    }

    public void populateTrigger(app.catalog.Trigger trigger) {
        try {
            // Same lookup as the two-argument form, but failures are printed instead of thrown.
            populateTrigger(trigger, "TriggerByTriggerName");
        } catch (Exception ex) { 
            ex.printStackTrace();
        }
    }

    public void populateTrigger(app.catalog.Trigger trigger, String queryname) throws Exception	{
        try {
            // The single name fills the first placeholder of the named query.
            String[] substitutions = { trigger.getName() };
            ResultTable table = queryTable(queryname, substitutions);
            Enumeration triggerRows = table.enumerateRows();

            while( triggerRows.hasMoreElements() )	{
                Row triggerRow = (Row) triggerRows.nextElement();
                trigger.load(triggerRow);
            }
        } catch (Exception ex) 
            { throw ex; }
    }

    public void populateSchemaIds(ObjectNode node, String queryName) throws Exception {
        try {
            // Name and scope are bound as parameters 1 and 2. Each matching row sets the id from
            // "domainid" and the second name from "schemaid" and marks the node saved, so with
            // several rows the last one wins. With no rows the node is left unchanged.
            String[] substitutions = { node.getName(), node.getScope() };
            ResultTable table = queryTable(queryName, substitutions);
            Enumeration tableRows = table.enumerateRows();

            while( tableRows.hasMoreElements() )	{
                Row tableRow = (Row) tableRows.nextElement();
                node.setId((String)tableRow.getValue("domainid"));
                node.setName2((String)tableRow.getValue("schemaid"));
                node.markSaved();
            }
        } catch (Exception ex) 
            { throw ex; }
    }

    public void saveView(View2 View) throws Exception	{
        try	{
            saveDomain(View);
            // Same pattern as saveTable: statements first, then the ids are read back by view name
            // and schema.
            populateSchemaIds(View, "ViewByViewNameAndSchemaName");
        } catch (Exception ex) 
            { throw ex; }
    }

    public void saveAlias(Alias alias) throws Exception {
        try {
            saveDomain(alias);
            // populateSchemaIds binds the alias name first and its scope second.
            populateSchemaIds(alias, "AliasBySchemaNameAndAliasName");
        } catch (Exception ex) 
            { throw ex; }
    }

    public boolean commitObjects(Vector objects) throws Exception {
        Enumeration altered = objects.elements();
        PropertyInfo ob;
        String  sql;
        Vector alteredFinal = new Vector();
        Enumeration source;

        try {
            // Auto-commit is turned off so that every SET statement below runs in one transaction.
            connection.setAutoCommit(false);

            while(altered.hasMoreElements())	{
                ob =(PropertyInfo)(altered.nextElement());

                // Only objects reporting isSuspended are written and marked saved. Any other entry
                // in the vector is passed over.
                if (ob.isSuspended())	{
                    // A multi-valued publication target runs its suffix text before its SET
                    // statement.
                    if( (ob instanceof PublicationTarget) && ob.isMultiValued() )
                        {   runQuery( ob.getSuffixText() ); }

                    // An empty statement is not executed.
                    if( ! (ob.buildSetStatement()).equals("") )
                        {   runQuery( ob.buildSetStatement() ); }

                    alteredFinal.addElement(ob);
                }
            }

            // Objects are marked saved only after every statement has run without throwing. This
            // marking happens before the commit call.
            source = alteredFinal.elements();
            while (source.hasMoreElements())
                ( (PropertyInfo)(source.nextElement()) ).markSaved();

            // On success the transaction is committed and auto-commit is restored. On any
            // exception it is rolled back, auto-commit is restored and the exception is rethrown,
            // so false is never returned.
            connection.commit();
            setAutoCommitQuietly( true );
        }
        catch( Exception ex ) { 
            rollbackQuietly();
            setAutoCommitQuietly( true );
            throw ex; 
        }

        return true;
    }

    /**
     * The publication's collected SQL goes through saveDomain before its ids are read back. The last
     * matching row wins.
     */
    public void populatePublication(Publication publication) throws Exception {
        try {
            saveDomain(publication);
            String[] substitutions = { publication.getName(), publication.getScope() };
            // The id is read from the "publicationid" column here, rather than "domainid" as in
            // populateSchemaIds.
            ResultTable table = queryTable( "PublicationByPublicationNameAndSchemaName", substitutions );
            Enumeration tableRows = table.enumerateRows();

            while( tableRows.hasMoreElements() )	{
                Row tableRow = (Row) tableRows.nextElement();
                publication.setId( (String) tableRow.getValue("publicationid") );
                publication.setName2( (String)tableRow.getValue("schemaid") );
                publication.markSaved();
                }
        }
        catch( Exception ex ) { 
            throw ex; 
        }
    }

    public void saveIndex(IndexDescriptor2 index) throws Exception	{
        // No ids are read back for an index, and markSaved runs even when processing is false and
        // saveDomain executed nothing.
        saveDomain( index );

        index.markSaved();
    }

    public void saveKey(Key key) throws Exception {
        // As with saveIndex, the key is marked saved without any lookup of generated ids.
        saveDomain( key );

        key.markSaved();
    }

    public void addJar2(JarFileScript jar)	throws Exception
	{
		// The jar's ids are read back by scope and file name after the add call succeeds. Replace
		// and remove do no lookup.
		executeJarCall( ADD_JAR_CALL, jar.getScope(), jar.getBaseName(), jar.getFileName() );
		populateSchemaIds(jar, "JarFilesBySchemaNameAndFileName");
	}
    
    public void replaceJar2(JarFileScript jar)	throws Exception
    {
        executeJarCall( REPLACE_JAR_CALL, jar.getScope(), jar.getBaseName(), jar.getFileName() );
    }
    public void removeJar2(JarFileScript jar)	throws Exception
    {
        executeJarCall( REMOVE_JAR_CALL, jar.getScope(), jar.getBaseName(), null );
    }

    private void executeJarCall( String procedure, String className, String jarName, String fileName )
    throws Exception
    {
        // Uses its own prepared statement rather than executeStatement, so there is no
        // SolbeTix.showSQL echo and the timing fields are not updated. The finally block closes
        // the statement even when executeUpdate throws.
        PreparedStatement ps = null;

        try {
            Connection conn = getConnection();

            ps = conn.prepareStatement( procedure );

            ps.setString( 1, className );
            ps.setString( 2, jarName );

            // With a null file name only two parameters are bound, which matches the two
            // placeholders in REMOVE_JAR_CALL.
            if ( fileName != null )
            {
                ps.setString( 3, fileName );
            }

            ps.executeUpdate();
            }
        finally
        {
            if ( ps != null ) { ps.close(); }
        }
    }

	public void saveStoredStatement(app.catalog.Statement2 stmt)	throws Exception
	{
        saveDomain(stmt);
		populateSchemaIds(stmt, "StatementByStatementNameAndSchemaName");
	}

    public static String orLocalhost( String requestedHost )
    {
        // A null or empty host becomes "localhost".
        return valueOrDefault( requestedHost, "localhost" );
    }

    public static String orDefaultPort( String requestedPort )
    {
        return valueOrDefault( requestedPort, "7001" );
    }
    
    public static String valueOrDefault( String value, String defaultValue )
    {
        // Both null and the empty string count as missing. A string of spaces is returned
        // unchanged, so orDefaultPort(" ") gives " " while orDefaultPort("") gives "7001".
        if ( value == null ) { return defaultValue; }
        else if ( value.length() == 0 ) { return defaultValue; }
        else { return value; }
    }

    public static ResultTable getDatabaseChoices( String driverClassName, String host, String port )
    throws Exception
    {
        try
            {
            // The requested driver class is loaded first, so an unknown class name throws
            // ClassNotFoundException before any URL is chosen.
            Class.forName( driverClassName );

            String protocol = null;
            if (driverClassName.equals("COM.telvarel.core.JDBCDriver"))
            {
                protocol = "jdbc:cloudscape:"; 
            } else if (driverClassName.equals("COM.telvarel.core.WebLogicDriver"))
            {
                // Missing parts fall back to the defaults. With host null and port "", the URL
                // ends in "//localhost:7001/".
                protocol =  "jdbc:cloudscape:weblogic://" + orLocalhost(host) +
                        ":" + orDefaultPort(port) + "/";
            } else if (driverClassName.equals("weblogic.jdbc.t3.Driver"))
            {
                protocol =  "jdbc:weblogic:t3?weblogic.t3.serverURL=t3://" + orLocalhost(host) +
                        ":" + orDefaultPort(port) + "&weblogic.t3.driverClassName=COM.telvarel.core.JDBCDriver" +
                        "&weblogic.t3.driverURL=jdbc:cloudscape:JBMSServerExample";
			}
			else
			{
				// Any other driver class falls back to loading the core driver and probing the
				// plain local prefix.
				Class.forName("COM.telvarel.core.JDBCDriver");
				protocol = "jdbc:cloudscape:";
			}

            // Picks a registered driver that accepts the chosen URL. DriverManager throws
            // SQLException when none does, and the exception is passed on.
            Driver driver = DriverManager.getDriver( protocol );

            // Asks the driver which connection properties the URL supports, without passing any
            // Properties. A null or empty answer gives null.
            DriverPropertyInfo[] infoArray = driver.getPropertyInfo( protocol, null );

            if ( infoArray == null ) { return null; }
            if ( infoArray.length == 0 ) { return null; }

            for ( int i = 0; i < infoArray.length; i++ )
            {
                DriverPropertyInfo info = infoArray[ i ];

                // Only the "databaseName" entry matters. Its list of choices is preferred,
                // otherwise its single current value is used, and when it has neither the method
                // returns null.
                if ( info.name.equals( "databaseName" ) )
                {
                    String[] values = null;

                    if ( info.choices != null ) { values = info.choices; }
                    else
                    {
                        if ( info.value == null ) { return null; }
                        else { values = new String[] { info.value }; }
                    }

                    // The names come back as a one-column ResultTable titled "Databases". If no
                    // entry is named "databaseName", the loop ends and null is returned.
                    return new ResultTable( values, "Databases" );
                }
            }
            }
        catch ( Exception e ) { throw e; }

        return null;
    }

    public void executeForDomain(String sql, Domain domain) throws Exception {
        try {
            // runQuery also flushes the statement cache and updates the timing fields. markSaved
            // is skipped when the statement throws.
            runQuery( sql );
        } catch (Exception ex) { 
            throw ex; 
        }

        domain.markSaved();
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public Vector getPublications()	{
        // Each row becomes a Publication that is registered on the container through
        // addPublicSynonym and marked saved before it is collected.
        ResultTable table = queryTable( "Publications" );
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        Vector publications = new Vector(table.getRowCount(), 1);
        Publication pub;

        while( tableRows.hasMoreElements() ) {
            tableRow = (Row) tableRows.nextElement();
            pub = new Publication( tableRow );
            config.addPublicSynonym(pub);
            pub.markSaved();
            publications.addElement( pub );
        }

        return publications;
    }


    public Vector getPublicationColumns(ItemCollectionNode parent) {
        // Positions from the query are resolved against the owner's column list, not against the
        // publication's table.
        ColumnList owner = parent.getOwner();

        try {
            String[] substitutions = { parent.getId(), parent.getTable().getId() };
            ResultTable table = queryTable( "PubColumnsByPublicationIdAndTableId", substitutions );
            Row tableRow;
            Enumeration tableRows = table.enumerateRows();
            Vector publicationCols = new Vector(table.getRowCount(), 1);
            Column column;
            int columnNumber;
            SchemaRefNode schemaRefNode;

            while (tableRows.hasMoreElements()) {
                tableRow = (Row) tableRows.nextElement();
                // The column number in each row locates the owner's column at that position. The
                // column is wrapped in a SchemaRefNode owned by the parent's table.
                columnNumber = ((Integer)tableRow.getValue("columnNumber")).intValue();
                column = owner.findColumnByPosition(columnNumber);
                schemaRefNode = new SchemaRefNode( );
                schemaRefNode.setOwner(parent.getTable());
                schemaRefNode.setDcRef(column);
                publicationCols.addElement( schemaRefNode );
            }

            return publicationCols;
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
            // On any failure the exception is shown and an empty vector is returned instead of the
            // partial list.
            return new Vector(1, 1);
        }
    }

    public Vector getPublicationTables(Publication pub) {
        try {
            String[] substitutions = { pub.getId() };
            ResultTable table = queryTable( "PubTablesByPublicationId", substitutions );
            Row tableRow;
            Enumeration tableRows = table.enumerateRows();
            Table mytable;
            TableEditor t;

            while (tableRows.hasMoreElements()) {
                tableRow = (Row) tableRows.nextElement();
                String tableid =  (String)(tableRow.getValue("tableid"));
                //find the table using the tablenode unique label:
                mytable = config.findTableByLabel(tableid);
                t = pub.addTable( mytable );
                String cap = (String)tableRow.getValue("restriction");
                // A null restriction becomes an empty string, so both the caption and the where
                // clause always receive a string.
                if (cap == null) {
                    cap = new String("");
                }
                pub.putCaption(mytable,cap);
                t.setWhereClause(cap);
            }
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }
        // The publication's own table list is returned even after a failure, so tables added
        // before the error stay in it.
        return pub.getTables();
    }

    public Vector getPublicationViews(Publication pub) {
        try {
            String[] substitutions = { pub.getId() };
            ResultTable table = queryTable( "PubViewsByPublicationId", substitutions );
            Row tableRow;
            Enumeration tableRows = table.enumerateRows();
            View2 view2;

            while (tableRows.hasMoreElements()) {
                tableRow = (Row) tableRows.nextElement();
                // The "itemid" value is looked up as a view label in the container, and the result
                // is added to the publication.
                String viewid =  (String)(tableRow.getValue("itemid"));
                //find the view using the viewnode unique label:
                view2 = config.findViewByLabel(viewid);
                pub.addView( view2 );
            }
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }
        return pub.getViews();
    }

    public Vector getTableColumns(View2 view2) {
        try	{
            String[] substitutions = { view2.getId() };
            // The view's id is bound to the same named query that getColumns4 uses for tables.
            // Columns built here get no owner list and are not marked saved.
            ResultTable table = queryTable( "ColumnsByTableId", substitutions );
            Row tableRow;
            Enumeration tableRows = table.enumerateRows();
            Vector tableCols = new Vector(table.getRowCount(), 1);

            while( tableRows.hasMoreElements() )	{
                tableRow = (Row) tableRows.nextElement();	
                tableCols.addElement( new Column( tableRow ) );
            }

            return tableCols;
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
            return new Vector(1, 1);
        }
    }

    public Vector getPublicationAliases(Publication pub) {
        try	{
            String[] substitutions = { pub.getId() };
            ResultTable table = queryTable( "PubAliasesByPublicationId", substitutions );
            Row tableRow;
            Enumeration tableRows = table.enumerateRows();
            Alias aliasNode;

            while( tableRows.hasMoreElements() ){
                tableRow = (Row) tableRows.nextElement();
                String aliasid =  (String)(tableRow.getValue("itemid"));
                //find the alias using its unique label:
                aliasNode = config.findAliasByLabel(aliasid);
                // Aliases are attached through addMethod, and the publication's own method list is
                // what the caller receives.
                pub.addMethod( aliasNode );
            }
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return pub.getMethods();
    }

    public Vector getPublicationParams(Publication pub) {
        Vector params = new Vector();
        try	{
            String[] substitutions = { pub.getId() };
            ResultTable table = queryTable( "PubParamsByPublicationId", substitutions );
            Row tableRow;
            Enumeration tableRows = table.enumerateRows();
            Column aliasParam;

            while( tableRows.hasMoreElements() ) {
                tableRow = (Row) tableRows.nextElement();
                // Each parameter is marked saved and both attached to the publication and
                // collected here. On failure the vector holds the parameters read before the
                // error.
                aliasParam = new Column( tableRow );
                aliasParam.markSaved();
                pub.addParameter( aliasParam );
                params.addElement( aliasParam );
            }
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }
        return params;
    }

    public Vector getViews() {
        ResultTable table = queryTable( "Views" );
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        Vector views = new Vector(table.getRowCount(), 1);
        View2 view2;

        while( tableRows.hasMoreElements() )	{
            tableRow = (Row) tableRows.nextElement();
                // Unlike getTablesAndViews, views built here are not marked saved.
                view2 = new View2( tableRow );
                view2.setParent(config);
                views.addElement( view2 );
        }

        return views;
    }


    public String getViewDefinition(View2 view2) {
        String[] substitutions = { view2.getId() };
        String sql = "";
        // With several rows the last definition wins. With none, "" is returned and the view is
        // left unchanged.
        ResultTable table = queryTable( "ViewDefByTableId", substitutions );
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        while( tableRows.hasMoreElements() ) {
            tableRow = (Row) tableRows.nextElement();
            sql =  (String)(tableRow.getValue("viewdefinition"));
            view2.setDefinition(sql);
        }
        return sql;
    }

    public Vector getMethodAliases() {
        try {
            ResultTable table = queryTable( "MethodAliases" );
            Enumeration tableRows = table.enumerateRows();
            Vector methodAliases = new Vector( table.getRowCount(), 1 );
            Row tableRow; 
            Domain methodAlias;
            
            while( tableRows.hasMoreElements() )	{
                tableRow = (Row) tableRows.nextElement();
                // Each alias is built with the container and marked saved. On any exception the
                // trace is printed and null is returned, not an empty vector.
                methodAlias = new Alias( tableRow, config );
                methodAlias.markSaved();
                methodAliases.addElement( methodAlias );
            }

            return methodAliases;
        } catch (Exception ex) {
           ex.printStackTrace();
        }
        return null;
    }

    public Hashtable getSchemas2()	{
        ResultTable table = queryTable( "Schemas" );
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        Hashtable  schemas = new Hashtable(table.getRowCount());
        SchemaNode2 schemaNode2;

        while( tableRows.hasMoreElements() ) {
            tableRow = (Row) tableRows.nextElement();
            schemaNode2 = new SchemaNode2(tableRow);
            // Each node is both key and value, so a later node equal to an earlier one replaces
            // it.
            schemas.put( schemaNode2, schemaNode2 );
        }

        return schemas;
    }

    public Vector[] getTablesAndViews() {
        ResultTable table = queryTable( "TablesAndViews" );
        Row tableRow;
        Enumeration tableRows;
        Vector tables = new Vector();
        Vector views = new Vector();
        View2 view2;
        Table relation;
        tableRows = table.enumerateRows();
        String tableName,tableType;
        
        while( tableRows.hasMoreElements() ) {
            tableRow = (Row) tableRows.nextElement();
            tableName = (String)tableRow.getValue("tableName");
            tableType = (String)tableRow.getValue("tabletype");
            // A "V" row becomes a view and a "T" row becomes a table. A row of any other type
            // becomes a table only when the container reports isSystemVisible, and is skipped
            // otherwise.
            if( tableType.equals( "V" ) ) {
                    view2 = new View2( tableRow );
                    views.addElement( view2 );
                    view2.markSaved();
                    view2.setParent(config);
            }
            else if( tableType.equals( "T" ) || config.isSystemVisible() ) {
                    relation = new Table( tableRow );
                    tables.addElement( relation );
                    relation.markSaved();
                    relation.setParent(config);
            }
        }

        // Replication statements are loaded into the cache only when the container reports
        // isSource.
        if( config.isSource() ) {
            loadReplicationSql();
        }

        // Element 0 holds the tables and element 1 the views.
        return new Vector[] { tables, views };
    }

    public Vector getColumnTypes()	{
        // Reads type names through a named catalog query, whereas loadTypeNames reads them from
        // the driver metadata.
        ResultTable table = queryTable( "ColumnTypes" );
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        Vector columnTypes = new Vector( table.getRowCount(), 1 );

        while( tableRows.hasMoreElements() ) {
            tableRow = (Row) tableRows.nextElement();
            columnTypes.addElement( tableRow.getValue( "TYPE_NAME" ) );
        }

        return columnTypes;
    }


    public Vector getColumns4(ColumnList list) {

        String[] substitutions = { list.getId() };
        ResultTable table = queryTable( "ColumnsByTableId", substitutions );
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        Vector tableCols = new Vector( table.getRowCount(), 1 );
        Column column; 

        while( tableRows.hasMoreElements() ) {
            tableRow = (Row) tableRows.nextElement();
            // Each column is built against the list, marked saved, added to the list and also
            // returned in the vector.
            column = new Column( tableRow,  list);
            column.markSaved();
            list.addColumn(column);
            tableCols.addElement( column );
        }

        return tableCols;
    }

    public ResultTable getTables2() {
        // The result is kept in tablesResult as well as returned.
        tablesResult = queryTable( "Tables" );
        return tablesResult;
    }

    protected ResultTable getIndexesByTableId(String tableId) {
        ResultTable table = null;
    
        try {
            String[] substitutions = { tableId };
            // Gives null when the named query fails, because queryTable shows the exception itself
            // and returns null.
            table = queryTable( "IndexesByTableId", substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

         return table;
    }

    public Vector getTableIndexes(Table table) {
        // get cursor for indexes.
        ResultTable indexes = getIndexesByTableId( table.getId() );
        Row tableRow;
        Enumeration tableRows = indexes.enumerateRows();
        IndexDescriptor2 index;

        // construct indexes for each 
        while( tableRows.hasMoreElements() ) {
            tableRow = (Row) tableRows.nextElement();
            // The created descriptors are not collected here. The method returns whatever
            // table.getIndexes() holds after they are constructed with the table.
            index = new IndexDescriptor2( tableRow, table );
            index.markSaved();
        }

        return table.getIndexes();
    }

    public ResultTable getIndexProperties(String schemaName, String embeddedTableName) {
        ResultTable table = null;
        
        try {
            String[] substitutions = { schemaName, embeddedTableName };
            table = queryTable( "IndexPropertiesBySchemaNameAndIndexName", substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }
        
        return table;
    }
    
    public ResultTable getTableProperties(String schemaName, String tableName) {
        ResultTable table = null;
        
        try {
            String[] substitutions = { schemaName, tableName };
            table = queryTable( "TablePropertiesBySchemaNameAndTableName", substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }
        
        return table;
    }

    protected ResultTable getKeysByTableId(String tableId)  {
        try {
            String[] substitutions = { tableId };
            return queryTable( "KeysByTableId", substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return null;
    }

    public Vector getTableKeys(Table table)     {
        // get cursor for keys.
        ResultTable keys = getKeysByTableId( table.getId() );
        Row tableRow;
        Enumeration tableRows = keys.enumerateRows();
        Key key;

        // construct keys for each
        while( tableRows.hasMoreElements() ) {
            tableRow = (Row) tableRows.nextElement();
            // Primary and unique keys are built first, then foreign keys from a second query. The
            // method returns the table's key list rather than a vector of the objects built here.
            key = new Key( tableRow, table );
            key.markSaved();
        }

        ResultTable foreignKeys = getForeignKeysByTableId( table.getId() );
        Row foreignRow;
        Enumeration foreignRows = foreignKeys.enumerateRows();
        ForeignKey foreignKey;
        while( foreignRows.hasMoreElements() ) {
            foreignRow = (Row) foreignRows.nextElement();
            foreignKey = new ForeignKey( foreignRow, table );
            foreignKey.markSaved();
        }

        return table.getKeyList();
    }

    protected ResultTable getChecksByTableId(String tableId) {
        ResultTable table = null;
        try {
            String[] substitutions = { tableId };
            table = queryTable( "ChecksByTableId", substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return table;
    }

    public Vector getTableChecks(Table table) {
        // get cursor for checks.
        ResultTable indexes = getChecksByTableId( table.getId() );
        Row tableRow;
        Enumeration tableRows = indexes.enumerateRows();
        CheckConstraint2 CheckConstraint2;

        // construct checks for each
        while( tableRows.hasMoreElements() ){
            tableRow = (Row) tableRows.nextElement();
            // As with indexes, the constructed checks are not collected locally. The table's check
            // list is returned.
            CheckConstraint2 = new CheckConstraint2( tableRow, table );
            CheckConstraint2.markSaved();
        }

        return table.getCheckList();
    }

    protected ResultTable getForeignKeysByTableId(String tableId) {
        ResultTable table = null;

        try {
            String[] substitutions = { tableId };
            table = queryTable( "ForeignKeysByTableId", substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return table;
    }

    public ResultTable getPubIndexes(String publicationId, String tableId) {
        ResultTable table = null;

        try {
            // The publication id and table id fill the query's two placeholders. A failed query
            // returns null. The same holds for the three methods below.
            String[] substitutions = { publicationId, tableId };
            table = queryTable( "PubIndexesByPublicationIdAndTableId",  substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return table;
    }

    public ResultTable getPubKeys(String publicationId, String tableId)	{
        ResultTable table = null;

        try {
            String[] substitutions = { publicationId, tableId };
            table = queryTable( "PubKeysByPublicationIdAndTableId",  substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return table;
    }

    public ResultTable getPubForeignKeys(String publicationId, String tableId) {
        ResultTable table = null;

        try {
            String[] substitutions = { publicationId, tableId };
            table = queryTable( "PubForeignKeysByPublicationIdAndTableId",  substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return table;
    }

    public ResultTable getPubChecks(String publicationId, String tableId) {
        ResultTable table = null;

        try {
            String[] substitutions = { publicationId, tableId };
            table = queryTable( "PubChecksByPublicationIdAndTableId",  substitutions );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return table;
    }

    public void setRowCount(int rows) {
        // Overwrites the value that getRowCount and getTimingSummary report while updateCount is
        // -1.
        rowCount = rows;
    }

    public void setFetchTime(long milliseconds) {
        fetchTime = milliseconds;
    }

    public ResultTable runQuery( String sql ) throws Exception
    { return runQuery( sql, null ); }

    public ResultTable runQuery( String sql, String[] values ) throws Exception
    {
        // Pending preparation in the statement cache is finished before the ad-hoc SQL uses the
        // connection.
        flushStatements();
        ResultTable table = null;

        PreparedStatement queryStatement = executeStatement( sql, values );
        ResultSet set;

        updateCount = queryStatement.getUpdateCount();

        // With a result set, every row is read into the ResultTable, the fetch time and row count
        // are recorded, and the set is closed. For an update such as one changing 3 rows,
        // updateCount becomes 3, fetchTime 0, and null is returned.
        if( updateCount == -1 )
        {
            set = queryStatement.getResultSet();
            table = new ResultTable( set );

            fetchTime = table.getFetchTimeMillis();
            rowCount = table.getRowCount();

            set.close();
            set = null;
        }
        else { fetchTime = 0; }

        // The statement is closed in both cases, so the returned table holds copied rows and no
        // open cursor.
        queryStatement.close();

        if( Boolean.getBoolean( "SolbeTix.showSQL" ) )
        {
            LocaleManager.out.println( buildTimingMessage() );
            LocaleManager.out.println();
        }

        return table;
    }

    public Object queryScalar(String sql)    {
        Object returnValue = null;
        PreparedStatement queryStatement = null;
        ResultSet rs = null;
        try {
            queryStatement = executeStatement( sql, null);
            
            rs = queryStatement.getResultSet();
            // Only the first column of the first row is read. With no rows, getObject fails, the
            // catch prints the exception and null is returned.
            rs.next();
            returnValue = rs.getObject(1);
            rs.close();
            // References are cleared after closing, so the finally block does not close them a
            // second time.
            rs = null;
            queryStatement.close();
            queryStatement = null;
        }
        catch (Exception e) 
        	{ e.printStackTrace(); }
        finally {
            closeResultSet(rs);
            try { if (queryStatement != null) { queryStatement.close(); } }
            catch (Exception e) { e.printStackTrace(); }
        }
            
        return returnValue;
    }

    public Object queryObject(String sql) throws Exception	{
        // Same single-value read as queryScalar, but exceptions reach the caller. The statement is
        // closed in the finally block either way.
        PreparedStatement queryStatement = executeStatement( sql, null);
        try {
            ResultSet rs = queryStatement.getResultSet();
            rs.next();
            Object retObject =  rs.getObject(1);
            rs.close();
            rs = null;
            return retObject;
        }
        finally
            { queryStatement.close(); }
    }

    public PreparedStatement executeStatement(String sql, String[] values) throws Exception {
        return executeStatement( connection, sql, values );
    }

    public PreparedStatement executeStatement(Connection connection, String sql, String[] values) 
    throws Exception {
        // The connection argument is passed to ensureOpen, which checks only this object's
        // connection.
        ensureOpen(connection);

        if( Boolean.getBoolean( "SolbeTix.showSQL" ) )
        { 
            LocaleManager.out.println( sql );

            if( values != null )
            {
                for( int i = 0; i < values.length; i++ )
                    { LocaleManager.out.println( "?" + (i+1) + " = '" + values[ i ] + "'" ); }
            }
        }

        long prepareStartTime = System.currentTimeMillis();
        PreparedStatement statement =  connection.prepareStatement(sql);
        // compileTime covers only prepareStatement, measured in milliseconds.
        compileTime = System.currentTimeMillis() - prepareStartTime;

        // Every value is bound as a string at 1-based positions, so values[0] fills the first "?".
        if( values != null )
            for( int i = 0; i < values.length; i++ )
                statement.setString( i + 1, values[ i ] );

        long executeStartTime = System.currentTimeMillis();
        try	{
            statement.execute();
        } 
        catch (Exception e) {
            // A failing execute closes the statement and rethrows, leaving executeTime at its
            // previous value.
            statement.close();
            throw e;
        }
        executeTime = System.currentTimeMillis() - executeStartTime;

        // The executed statement is returned still open, and the caller must read and close it.
        return statement;
    }


    // Returns a cached statement, dropping a stale stored version first once the solbetix schema is ready.

    public PreparedStatement getCachedStatement( String statementName ) {
        PreparedStatement statement = null;

        // The check runs only once the solbetix schema is ready. It drops a stored copy whose
        // text no longer matches before the fresh statement is requested.
        if( solbetixReady ) {
            
            // Stale SOLBETIX statements are detected and dropped before they are used.

            if( ! statementCache.isPrepared( statementName ) )
                { dropStaleStatement( statementName ); }

            // This runs after any stale stored copy has been dropped.
            statement = statementCache.getFreshStatement( statementName );
        }
        else    {
            try {
                // Just get the statement from the statement cache. The solbetix schema is not ready.
                statement = statementCache.getStatement( statementName );
            }
            catch( Exception e )    { e.printStackTrace(); }
        }

        return statement;
    }

    public PreparedStatement prepareStatement2(String queryName) 
        throws Exception {
        // Goes straight to the cache, with no schema check and no stale-statement drop.
        return statementCache.getStatement(queryName);
    }

    public String getStatementText(String statementName) throws Exception	{
        return statementCache.getSql( statementName );
    }

    public ResultTable queryTable(String statementName)  {
        return queryTable( statementName, null );
    }

    // Checks the connection held by this object; the argument is not examined.
    public void ensureOpen(Connection connection) {
    	try {
            // showFatalError is called when the connection is closed. The caller then continues
            // and its statement fails on the closed connection.
            if (this.connection.isClosed()) 
                app.explorer.BrowsePanel.showFatalError(	);
    	} catch( Exception se ) { se.printStackTrace(); }
    }

	public ResultTable queryTable(String queryName, String[] values) {
        ensureOpen(connection);
        // This must run before getCachedStatement, because that call branches on solbetixReady,
        // which ensureSchema sets.
        ensureSchema();

        PreparedStatement statement = null;
        ResultTable table = null;
        ResultSet set = null;
        long executeStartTime = 0;
        long prepareStartTime = 0;

        try	{
            prepareStartTime = System.currentTimeMillis();
            // The recorded compile time also includes any stale-statement check and drop done
            // inside getCachedStatement.
            statement = getCachedStatement(queryName);

            compileTime = System.currentTimeMillis() - prepareStartTime;

            if( Boolean.getBoolean( "SolbeTix.showSQL" ) )
            {
                LocaleManager.out.println( getStatementText( queryName ) );

                if( values != null )
                {
                    for( int i = 0; i < values.length; i++ )
                        { LocaleManager.out.println( "?" + (i+1) + " = '" + values[ i ] + "'" ); }
                }
            }

            if( values != null )
                for( int i = 0; i < values.length; i++ )
                    statement.setString( i + 1, values[ i ] );

            executeStartTime = System.currentTimeMillis();
            // Any running grid fetch is cancelled and joined before this statement runs on the
            // shared connection.
            waitForQueryThread();
            statement.execute();
            executeTime = System.currentTimeMillis() - executeStartTime;

            updateCount = statement.getUpdateCount();

            // When the statement returns an update count instead of rows, the table stays null and
            // no message is shown.
            if( updateCount == -1 ){
            set = statement.getResultSet();
            table = new ResultTable( set );
  
            fetchTime = table.getFetchTimeMillis();
            rowCount = table.getRowCount();
  
            set.close();
            set = null;
            }

            if( Boolean.getBoolean( "SolbeTix.showSQL" ) ) {
                LocaleManager.out.println( buildTimingMessage() );
                LocaleManager.out.println();
            }
        }
        catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        // Null when any step fails. The exception is shown on LocaleManager.out, not thrown, so callers
        // that enumerate the result need a non-null table.
        return table;
    }

    public void setAutoCommit(boolean enabled) throws Exception {
        try {
            connection.setAutoCommit(enabled);
        } catch (Exception ex) {
            // Unlike setAutoCommitQuietly, a failure here reaches the caller.
            throw ex;
        }
    }

    public void setAutoCommitQuietly(boolean enabled) {
        try {
            connection.setAutoCommit(enabled);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
                
    public void commitQuietly() {
        try {
            connection.commit();
        } catch (Exception exception) {
			exception.printStackTrace();
		}

    }

    public void rollbackQuietly()   {
        try {
            connection.rollback();
        } catch (Exception exception)
		    { exception.printStackTrace(); }
    }

    public String getTimingSummary() {
        String builtMessage;

        // For a query returning 25 rows with compileTime 120, executeTime 300 and fetchTime 80,
        // the message gets 25, 0.12 and 0.38 seconds.
        if( updateCount == -1 ) { builtMessage = formatTimingMessage( rowCount ); }
        else                    { builtMessage = formatTimingMessage( updateCount ); }

        return builtMessage;
    }

     public long getCompileTime() {
        return compileTime;
        }

     public long getExecuteTime() {
        // Fetch time is included, so the reported execute time covers reading the rows as well.
        return executeTime + fetchTime;
        }

     public long getRowCount()  {
        // Reports changed rows for an update and fetched rows for a query.
        if( updateCount != -1 ) { return updateCount; }
        else                    { return rowCount; }
        }

    protected String buildTimingMessage() {
        String stopMessage = "";

        if( queryThread != null )   {
            // The stop notice is added only when rows were being fetched and the thread reports
            // STATE_STOPPED.
            if( (updateCount == -1) && (queryThread.getRunState() == QueryRunner.STATE_STOPPED) )
                { stopMessage = " Query execution stopped"; }
        }

        // Times are converted from milliseconds to seconds. For example, compile 250 and execute
        // 1000 plus fetch 500 give " Compile = 0.25, Execute = 1.5 (seconds). ".
        return ( " Compile = " + (compileTime/1000.0) + ", Execute = " +
                 ((executeTime + fetchTime)/1000.0) + " (seconds). " + stopMessage );
    }


    public String formatTimingMessage(int rows) {
        // Uses the localized "CV_BatcTimeStri" template with the row count, compile seconds and
        // execute-plus-fetch seconds, each formatted by the locale manager.
        return LocaleManager.getTextMessage("CV_BatcTimeStri",
                         LocaleManager.getNumberAsString(rows), LocaleManager.getNumberAsString(compileTime/1000.0), LocaleManager.getNumberAsString((executeTime + fetchTime)/1000.0));
    }


    public void resumeQueryThread()   {
        if( queryThread != null )
            try {
                // Wakes a thread left suspended, for example after waitForQueryThread.
                queryThread.resume();
            } catch (Exception exception) 
                { exception.printStackTrace(); }
    }

    // Passes the timing information to the data panel.
    public void notifyFetchStopped(int reason, ResultTable latestRows)  {
        if( Boolean.getBoolean( "SolbeTix.showSQL" ) )
        {
            LocaleManager.out.println( buildTimingMessage() );
            LocaleManager.out.println();
        }

        // Needs dataPanel from an earlier executeForGrid call. The timing summary sent here
        // reflects the counters at the moment fetching stopped.
        dataPanel.dataFetchThreadStopped(reason, queryText, latestRows, getTimingSummary());
    }

    // Executes the query on the connection. A result set is fetched into the grid
    // by a background query thread; the method always returns null.

    public NodeInfo executeForGrid(DataPanel dataPanel, GridControl result, 
                                        StatusBar timer, String sql, String baseQuery,
                                                String[] values) throws Exception {
        // Both fields are kept for notifyFetchStopped, which reports back to this panel when
        // fetching ends.
        this.dataPanel = dataPanel;
        this.queryText = baseQuery;

        try {
            String status = "";
            // An empty status text clears the timer before the query runs.
            if( timer != null ) { timer.setText(status); }

            flushStatements();

            Connection conn = connection;            
            PreparedStatement statement = executeStatement(conn, sql, values);

            updateCount = statement.getUpdateCount();

            // For an update there is nothing to fetch, so the panel is told at once that fetching
            // finished, with no rows, and the statement is closed.
            if( updateCount != -1 ) {
                fetchTime = 0;             // there is nothing to fetch
                
                if( Boolean.getBoolean( "SolbeTix.showSQL" ) )
                {
                    LocaleManager.out.println( buildTimingMessage() );
                    LocaleManager.out.println();
                }
                
                if( timer != null ) { timer.setText( getTimingSummary() ); }
                
                notifyFetchStopped(QueryRunner.STATE_FINISHED, null);
                statement.close();

                return null;
            }

            resultSet = statement.getResultSet();

            Object[] keys = null;
            // The table is built over the still-open result set. It supplies the column count and
            // column views for the grid.
            ResultTable defaultTable = new ResultTable(resultSet, 1000);
            RowMatrixModel matrixModel = new RowMatrixModel(10, defaultTable.getColumnCount());

            result.setColumnViews(defaultTable.createColumnViews());
            result.setRowHeaderVisible( true );
            result.setRowHeaderWidth( 50 );

            // The grid shows an empty matrix model that is shared with the status handler.
            result.setModel(matrixModel);
            StatusProgressHandler statusHandler = new StatusProgressHandler(this, defaultTable,
                                                    matrixModel, timer, dataPanel.getFrame());

            // The thread receives the connection, the open result set and its statement, and runs
            // at minimum priority so the interface stays responsive.
            queryThread = new QueryRunner(conn, resultSet, statement
                                                        , dataPanel.getFrame(), statusHandler);
            queryThread.setPriority(Thread.MIN_PRIORITY);

            if( result instanceof GridControl2 )
            { ((GridControl2) result).applyDefaultColors(); }

            // The thread is started only after the grid is configured. The method returns while
            // rows may still be arriving.
            queryThread.start();
            return null;
        } catch (Exception ex) {
            throw ex;
        }
    } 

    public Connection getActiveConnection()  {
        return connection;
    }

    public NodeInfo createResultHolder(String sql, ResultTable result, String message) {
        NodeInfo holder;
        holder = new NodeInfo(sql);
        holder.setTarget(result);
        holder.setText(message);
        return holder;
    }

    public NodeInfo runQueryResult(String sql) throws Exception {
        ResultTable defaultTable = null;
        
        try
            { defaultTable = runQuery( sql ); }
        catch( Exception e )
            { throw e; }
        
        // The holder carries the SQL, the result table (null for an update) and the timing summary
        // of this same run.
        return createResultHolder(sql, defaultTable, getTimingSummary());
    }

    public String getSqlKeywords() {
        try  {
            // Returns null both when no connection has been opened and when the metadata call
            // fails.
            if (connection == null) {
                return null;
            }
            return connection.getMetaData().getSQLKeywords();
        } catch (SQLException e) {
            return null;
        }
    }

    public void closeConnection() {
    	try {
            connection.close();
    	}catch (Exception e) { JDBCDisplayUtil.ShowException(LocaleManager.out, e); }
    }

    public boolean isConnectionClosed() throws Exception {
        try {
            return connection.isClosed();
        }
        catch (Exception e) {
            throw e;
        }
    }

    void loadReplicationSql() {
        try {
            // Loads the replication statements from "repsql.properties" into the statement cache.
            // getTablesAndViews calls this for source containers.
            statementCache.loadStatements("repsql.properties");
        }catch (Exception e) { JDBCDisplayUtil.ShowException(LocaleManager.out, e); }
    }

    // Creates the solbetix schema if it is not marked ready yet. If the creation
    // fails, the schema counts as ready unless the database or the connection is read-only.

    public void ensureSchema() {
        // Only SQLException feeds the read-only decision below. Any other exception leaves
        // solbetixReady false, so the next queryTable tries to create the schema again.
        try {
            if( ! solbetixReady ) {
            
				// runQuery is used here rather than queryTable, which would call ensureSchema
				// again.
				runQuery("create schema solbetix");

                setSolbetixReady( true );
			}
        }
        catch( SQLException sql_e )  {
            try {
                // An SQLException from the create statement still counts the schema as ready,
                // except when the container or the connection is read-only. In that case the flag
                // stays false and the create is tried again on the next queryTable.
                if( config.isReadOnly() || connection.isReadOnly() )
                    { setSolbetixReady( false ); }
                else
                    { setSolbetixReady( true ); }
            }
            catch( Exception e )    { e.printStackTrace(); }
        }
        catch( Exception e )  {
            e.printStackTrace();
        }
    }

    public void setSolbetixReady(boolean ready) {
        solbetixReady = ready;
    }


    public void dropStaleStatement( String staleName )   {
        // The lookup statement itself is never checked. Checking it would call queryTable, then
        // getCachedStatement, then this method again, in a loop.
        if( staleName.equals( "StatementTextByName" ) )
            return;
        try  {
            // Stored statement names are looked up in upper case.
            String[] positionalParameters = { staleName.toUpperCase() };
            ResultTable table = queryTable( "StatementTextByName", positionalParameters );
            
            // When no stored copy exists, nothing needs dropping.
            if( table.getRowCount() == 0 )
                { return; }
            Enumeration stmtRows = table.enumerateRows();
            Row row = (Row) stmtRows.nextElement();
            // The first column of the first row holds the stored text. When it differs from the
            // cache's text, the stored statement is dropped from the solbetix schema so that a
            // fresh one replaces it.
            String loadedText = (String) row.getValues()[ 0 ];
            String correctText = getStatementText( staleName );
            
            if( ! correctText.equals( loadedText ) )	{
                StringBuffer dropText = new StringBuffer( "drop statement solbetix." );
                dropText.append( staleName );
                runQuery( dropText.toString() );
            }
        }
        catch( Exception e )	{
            e.printStackTrace();
        }
    }

    public Vector getStoredStatements()   {
        ResultTable result = null;
        try {
            // queryTable shows its own errors and returns null, so this catch handles only what
            // escapes it.
            result = queryTable( "StoredStatementsAll" );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        ResultTable table = result;
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        Vector statements = new Vector(table.getRowCount(), 1);

        while( tableRows.hasMoreElements() )	{
            tableRow = (Row) tableRows.nextElement();
            // Each row becomes a Statement2 bound to the container.
            statements.addElement( new app.catalog.Statement2( tableRow, config ) );
        }

        return statements;
    }
    
    public Vector getNonSystemStoredStatements()
    {
        ResultTable result = null;
        try {
            // Differs from getStoredStatements only in the named query used.
            result = queryTable( "StoredStatementsNonSystem" );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        ResultTable table = result;
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        Vector statements = new Vector(table.getRowCount(), 1);

        while( tableRows.hasMoreElements() )	{
            tableRow = (Row) tableRows.nextElement();
            statements.addElement( new app.catalog.Statement2( tableRow, config ) );
        }

        return statements;
    }

	public Vector getJarFiles()
	{
		ResultTable result = null;
		try
		{
			result = queryTable( "JarFiles" );
		} catch (Exception ex)
		{
			JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
		}

		ResultTable table = result;
		Row tableRow;
		Enumeration tableRows = table.enumerateRows();
		Vector jars = new Vector(table.getRowCount(), 1);

		while( tableRows.hasMoreElements() )
		{
			tableRow = (Row) tableRows.nextElement();
			// Each row becomes a JarFileScript bound to the container.
			jars.addElement( new app.catalog.JarFileScript( tableRow, config ) );
		}

		return jars;
	}
    
    /**
     * Get the generation name for a jar file.
     *
     *  @param  jarFileName the scope qualified name of the jar file.
     *
     *  @return the generation name ("foogies.jar.G1"), or null if none was found
     */
    public String getJarGenerationName( String jarFileName )
    {
        String[] parameters = { jarFileName };
        Object   generationID = null;
        PreparedStatement  ps = null;
        ResultSet   rs = null;

        try {
            // The scope-qualified file name is bound to the single placeholder.
            ps = executeStatement
                ( "select GENERATIONID from SYS.SYSFILES where FILENAME=?", parameters );
            rs = ps.getResultSet();
            
            // With no matching row, getObject fails, the exception is printed and null is
            // returned.
            rs.next();
            generationID = rs.getObject( 1 );
            
            rs.close(); rs = null;
            ps.close(); ps = null;
        }
        catch ( Exception e ) { e.printStackTrace(); }
        finally {
            closeResultSet( rs );
            try { if ( ps != null ) { ps.close(); } }
            catch ( Exception e ) { e.printStackTrace(); }
        }

        // A generation id of 3 for "APP.util" gives "APP.util.jar.G3".
        return ( generationID == null ) ? null : jarFileName + ".jar.G" + generationID.toString();
    }

    public Vector getTriggers()   {
        ResultTable result = null;
        try {
            result = queryTable( "Triggers" );
        } catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        ResultTable table = result;
        Row tableRow;
        Enumeration tableRows = table.enumerateRows();
        Vector statements = new Vector(table.getRowCount(), 1);

        while( tableRows.hasMoreElements() )	{
            tableRow = (Row) tableRows.nextElement();
            // Each row becomes a Trigger bound to the container.
            statements.addElement( new app.catalog.Trigger( tableRow, config ) );
        }

        return statements;
    }

	public Vector getPubJarFiles(Publication pub)
	{
		try	{
			String[] substitutions = { pub.getId() };
			ResultTable table = queryTable( "PubJarFilesByPublicationId", substitutions );
			Row tableRow;
			Enumeration tableRows = table.enumerateRows();

			while( tableRows.hasMoreElements() ){
				tableRow = (Row) tableRows.nextElement();
				String jarId = (String)(tableRow.getValue("itemid"));
				//find the jar using its unique label:
				pub.addJarFile( config.findJarByLabel( jarId ) );
			}
		} catch (Exception ex) {
			JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
		}
		return pub.getJarFiles();
	}

    public Vector getPubStoredStatements(Publication pub)   {
        Vector nodes = new Vector();
        
        try 
        {
			String[] substitutions = { pub.getId() };
			ResultTable table = queryTable( "PubStoredStatementsByPublicationId", substitutions );
			Row tableRow;
			Enumeration tableRows = table.enumerateRows();

			while( tableRows.hasMoreElements() )
            {
				tableRow = (Row) tableRows.nextElement();
				String stmtId = (String)(tableRow.getValue("itemid"));
				//find the stored statement using its unique label:
				nodes.addElement( pub.addStorage( config.findStorageByLabel( stmtId ) ) );
			}
        } 
        catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return nodes;
    }

    public Vector getPubTriggers(Publication pub)  {
        Vector nodes = new Vector();
        try 
        	{
			String[] substitutions = { pub.getId() };
			ResultTable table = queryTable( "PubTriggerByPublicationId", substitutions );
			Row tableRow;
			Enumeration tableRows = table.enumerateRows();

			while( tableRows.hasMoreElements() )
                {
				tableRow = (Row) tableRows.nextElement();
				String stmtId = (String)(tableRow.getValue("itemid"));
				//find the trigger using its unique label:
				nodes.addElement( pub.addTrigger( config.findTriggerByLabel( stmtId ) ) );
			}
        	} 
        catch (Exception ex) 
        	{
			JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        	}

        return nodes;
    }

    public String getPropertyValue( PropertyInfo editor ) {
        String returnValue = null;
        ResultTable table;

        // A publication target looks up the property by its table id and name. Any other editor
        // uses the database-wide property by name.
        if( ! (editor instanceof PublicationTarget) )
            table = queryTable( "DatabaseProp", new String[]{ editor.getName() } );
        else
            table = queryTable( "PubTargetDatabaseProp",
                                new String[]{ editor.getTable().getId(), editor.getName() } );

        // With several rows the last value wins. With none, null is returned.
        for( Enumeration rows = table.enumerateRows(); rows.hasMoreElements(); ) {
            returnValue = (String) ( (Row) rows.nextElement() ).getValue("value");
        }

        return returnValue;
    }

    public String getDatabaseProperty(String property)	{
        String returnValue = null;
        ResultTable table;

        table = queryTable( "DatabaseProp", new String[]{ property } );

        // Only the first row is read. With no rows, null is returned.
        if( table.getRowCount() > 0 )
            returnValue = (String) table.getRow( 0 ).getValue("value");

        return returnValue;
    }

    public char getLockGranularity( String tableID ) throws Exception {
        ResultTable table = queryTable( "LockGranularityByTableId", new String[]{tableID} );

        // No row is treated as an error. Otherwise the first character of the value's string is
        // returned, and an empty value makes charAt throw.
        if( table.getRowCount() <= 0 )
            { throw new Exception( "Could not retrieve lock granularity." ); }
        else
            {
            String answer = table.getRow( 0 ).getValue("lockgranularity").toString();
            return answer.charAt(0);
            }
    }

    public ResultTable getTypeInfo2() {
        try
            { return new ResultTable( connection.getMetaData().getTypeInfo() ); }
        catch( Exception e )
            { e.printStackTrace(); }
        return null;
    }

    public Properties getDatabaseProperties2() {
        // The object returned by the VALUES expression is cast to Properties. Any failure inside
        // queryScalar gives null.
        return (Properties) queryScalar
        ( "VALUES (CLASS COM.telvarel.database.PropertyInfo).getDatabaseProperties()" );
    }

    public static boolean closeResultSet(ResultSet resultSet) {
        try {
        // Returns true when the set is null or closes without error, and false when close throws.
        if (resultSet != null)
        {
            resultSet.close();
        }
        return true;
        } catch (Exception e) 
            { e.printStackTrace(); }

    return false;
    }



    protected Vector loadPrimaryKeyIndexes(String schema, Table table) {
            try  {
            Vector keysToCreate;
            System.out.println("ABOUT TO GET INDEXES:"); 
            ResultSet resultSet = null;
            try{
            // Asks for every index of the table, not only unique ones, and accepts approximate
            // statistics. A failure is shown and leaves resultSet null, which gives an empty
            // vector.
            resultSet = metaData.getIndexInfo(
                null, // catalog
                schema, // schema into which to search
                table.getName(), // table name to get indexes
                           false, // unique; we look at all indexes, not just unique ones
                           true); // approximate values
                            }
            catch ( Exception ex) {
               JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
            }
            System.out.println("DONE GETTING INDEXES."); 
            keysToCreate = new Vector(2,1);
            if (resultSet != null) {
            ResultTable results = new ResultTable(resultSet);
            closeResultSet(resultSet);
            Object resCol;
            Enumeration rowSet = results.enumerateRows();
            Vector pkcols = new Vector(results.getRowCount(), 1);
            Row row;
            int totPkIndexes;
            while(rowSet.hasMoreElements())
            {
            row = (Row) rowSet.nextElement();
            // Statistic rows describe the table, not an index, so they are skipped. Only rows
            // whose index name is exactly "PrimaryKey" are kept.
            short type = Short.parseShort(row.getValue("TYPE").toString());
            if (type == DatabaseMetaData.tableIndexStatistic)
                continue;
            resCol = row.getValue("INDEX_NAME");
            if (resCol == null || !(resCol.toString().equals("PrimaryKey")))
                continue;
            pkcols.addElement(row);
            }
            totPkIndexes = pkcols.size();
            int pkIndexCount = 0;
            // Loops at most once per matching row while the shared vector is non-empty, passing
            // the same vector to each new Key. For example, 3 matching rows give at most 3 keys,
            // and fewer if Key empties the vector.
            while ((pkcols.size() > 0) && (pkIndexCount < totPkIndexes))
            {
                pkIndexCount++;
                System.out.println("ADDING PRIMARY KEY THROUGH AN INDEX!!"); 
                keysToCreate.addElement(new Key(pkcols, table));
            }

            }      
        
            return keysToCreate;
        }
        catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return new Vector(1,1);

    }



    public Vector getPrimaryKeys(Table table) {
        try  {
            String schema;
            // The schema filter is passed only when the driver supports schemas in index
            // definitions. Otherwise null matches any schema.
            if (metaData.supportsSchemasInIndexDefinitions())
                schema = table.getScope();
            else
                schema = null;

            Vector keysToCreate;
            System.out.println("ABOUT TO GET PRIMARY KEY:"); 
            ResultSet resultSet = null;
            keysToCreate = new Vector(2,1);
            if (primaryKeysSupported)
            {
                try{
                // If the driver cannot list primary keys, the flag is cleared for later calls and
                // this call falls back to the index scan.
                resultSet = metaData.getPrimaryKeys(
                    null, // catalog
                    schema, // schema into which to search
                    table.getName());
                } catch ( Exception ex) {
                    primaryKeysSupported = false;
                    keysToCreate = loadPrimaryKeyIndexes(schema, table);
                    JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
                }
                System.out.println("DONE GETTING PRIMARY KEY."); 
                if (resultSet != null) {
                    ResultTable results = new ResultTable(resultSet);
                    closeResultSet(resultSet);
                    // All primary-key rows go into one Key. A table with no primary key adds
                    // nothing.
                    if ((results.getRowCount() > 0)) {
                    System.out.println("ADDING PRIMARY KEY");
                    keysToCreate.addElement(new Key(results, table));		
                    }
                }
            }       //END if (primary keys supported.)
            else
            {
                keysToCreate = loadPrimaryKeyIndexes(schema, table);   
            }


            return keysToCreate;
        }
        catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }
        return new Vector(1,1);
    }

    public Vector loadForeignKeyIndexes(String schema, Table table) {
        try  {

        Vector keysToCreate;
        System.out.println("ABOUT TO GET INDEXES:"); 
        ResultSet resultSet = null;
        try{
            resultSet = metaData.getIndexInfo(
                null, // catalog
                schema, // schema into which to search
                table.getName(), // table name to get indexes
                           false, 
                           true); // approximate values
                            }
        catch ( Exception ex) {
               JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
            }
            System.out.println("DONE GETTING INDEXES."); 
            keysToCreate = new Vector(2,1);
            if (resultSet != null) {
            ResultTable results = new ResultTable(resultSet);
            closeResultSet(resultSet);
            Object indexName;
            String resCol;
            String tName = table.getName();
            Enumeration rowSet = results.enumerateRows();
            Vector pkcols = new Vector(results.getRowCount(), 1);
            Row row;
            int totPkIndexes;
            short type;
            while(rowSet.hasMoreElements())
              {
                row = (Row) rowSet.nextElement();
                type = Short.parseShort(row.getValue("TYPE").toString());
                if (type == DatabaseMetaData.tableIndexStatistic)
                continue;
                indexName = row.getValue("INDEX_NAME");
                if (indexName == null)
                continue;
                resCol = indexName.toString();
                // Keeps only index rows of type tableIndexOther that are named neither
                // "PrimaryKey" nor "KeyIndex" and whose name ends with the table name, compared
                // either as is or in upper case. For table "Orders", both "FK_Orders" and
                // "fk_ORDERS" match.
                if (type == DatabaseMetaData.tableIndexOther)
                  if (!resCol.equals("PrimaryKey")  && 
                  !resCol.equals("KeyIndex") )
                    {
                     if( resCol.endsWith(tName) || resCol.toUpperCase().endsWith(tName.toUpperCase()))
                         pkcols.addElement(row);
                  }
              }
            totPkIndexes = pkcols.size();
            int pkIndexCount = 0;
            while ((pkcols.size() > 0) && (pkIndexCount < totPkIndexes))
            {
                pkIndexCount++;
                System.out.println("ADDING FOREIGN KEY THROUGH AN INDEX!!"); 
                // As with primary keys, the same vector is passed on each pass, and this variant
                // also passes the schema.
                keysToCreate.addElement(new ForeignKey(pkcols, table, schema));
                        
            }
        }
            
        return keysToCreate;
        }
        catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }
        return new Vector(1,1);

    }



    public Vector getForeignKeys(Table table) {
        try  {
            String schema;
            if (metaData.supportsSchemasInIndexDefinitions())
                schema = table.getScope();
            else
                schema = null;
            Vector keysToCreate;
            System.out.println("ABOUT TO GET FOREIGN KEYS:"); 
            ResultSet resultSet = null;
            keysToCreate = new Vector(2,1);
            if (importedKeysSupported)
            {
                try{
                    // If the driver cannot list imported keys, the flag is cleared for later calls
                    // and this call falls back to the index-name scan.
                    resultSet = metaData.getImportedKeys(
                    null, // catalog
                    schema, // schema into which to search
                    table.getName());
                    } catch ( Exception ex) {
                        importedKeysSupported = false;
                        keysToCreate = loadForeignKeyIndexes(schema, table);
                        JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
                        }
                System.out.println("DONE GETTING FOREIGN KEYS."); 
                if (resultSet != null) {
                    ResultTable results = new ResultTable(resultSet);
                    closeResultSet(resultSet);
                    Enumeration rowSet = results.enumerateRows();
                    Vector fkcol = new Vector(results.getRowCount(), 1);
                    int fkIndexes = 0;
                    while(rowSet.hasMoreElements())
                    fkcol.addElement(rowSet.nextElement());
                    int totFkIndexes = 0;
                    totFkIndexes = fkcol.size();
                    // The count bounds the loop even if the rows are not consumed.
                    while (fkcol.size() > 0  && (fkIndexes < totFkIndexes ))
                    {
                    fkIndexes++;
                    System.out.println("ADDING FOREIGN KEY");
                    keysToCreate.addElement(new ForeignKey(fkcol, table));
                    }
            
                }
            }
            else
		keysToCreate = loadForeignKeyIndexes(schema, table);

        return keysToCreate;

        }
        catch (Exception ex) {
            JDBCDisplayUtil.ShowException(LocaleManager.out, ex);
        }

        return new Vector(1,1);
    }


    public void setListener(TaskListener listener) {
        this.listener = listener;
    }
    
	public void addListener( TaskListener listener) {
		// Has the same effect as setListener.
		this.listener = listener;
	}

    public void removeListener(TaskListener listener) {
        // Only the same instance clears the slot. Passing any other listener leaves it in place.
        if (this.listener == listener) {
        	this.listener = null;
        }
    }
    
    public TaskListener getListener() 
    {
    	return this.listener;
    }


	public
	String
	getIdentifierQuote( boolean	opening )
	{
		// After connect this always returns the double quote, and the opening argument has no
		// effect.
		if ( identifierQuote != null )  { return identifierQuote; }

		try {
			
			String   quote;
			// The driver's quote string is trimmed, so a driver reporting " " counts as blank.
			quote = this.connection.getMetaData().getIdentifierQuoteString();
			if ( quote != null )
			{
				quote = quote.trim();
			}
	  
			// A blank or missing quote becomes "[" or "]" only under MODE_3. Under any other mode
			// the trimmed empty string, or null, is returned.
			if ((quote == null || quote.length() == 0) && quoteMode == MODE_3 )
			{
				quote  = ( opening ) ? "[" : "]";
			}

			return quote;

		} catch ( Exception e ) {
			e.printStackTrace();
		}

		// Metadata failures give an empty quote string.
		return "";
	}
}
