package COM.telvarel.tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
	This class is used to initialize the Cloudscape syntax support within the database
	specified on the command line. 
*/
public class databasePreloader
{

	// number of command-line parameters
	private static final short NUMARGS = 2;

	// i18n stuff; the message support is initialised before the texts below are read
	static { c8e.e.LocaleManager.init(); }
    private static final String BASIC			= c8e.e.LocaleManager.getTextMessage("SIF05.D");
    private static final String ALL				= c8e.e.LocaleManager.getTextMessage("SIF05.E");
	private static final String USAGE			= c8e.e.LocaleManager.getTextMessage("SIF05.A","java COM.telvarel.tools.databasePreloader");



	/**
		Driver for the syntax support.  
	*/
	public static void main(String[] args) throws Exception
	{
		boolean		findVal;
		Connection	conn;

		// Exactly two arguments are accepted: the mode word first, then the database URL.
		if (args == null || args.length != NUMARGS)
			throw new Exception(USAGE);

		String		dbname = (String)args[1];
		String		cmdln = (String)args[0];

		// The mode must equal the localized basic or all word, ignoring case; any other word gets
		// the usage text before a connection is opened.
		findVal=false;
		if (cmdln.equalsIgnoreCase(BASIC))
		{
			findVal=true;
		}
		if (cmdln.equalsIgnoreCase(ALL))
		{
			findVal=true;
		}

		if (findVal == false)
			throw new Exception(USAGE);

		conn = getConnection(dbname);

		// process cmdln
		if (cmdln.equalsIgnoreCase(BASIC))
		{
			addSolbeTixStatements(conn);
		}
		// All first checks for a sync database, then adds the same statements as basic (which
		// creates the schema), then the sync statements.
		if (cmdln.equalsIgnoreCase(ALL) && app.solbetix.SolbeTixInstaller.isASyncDB(conn))
		{
			addSolbeTixStatements(conn);
			addSolbeTixSyncStatements(conn);
		}

		quitConnection(conn);
		return;
	}

	/**
		Gets a connection.
	*/
    private static Connection getConnection(String dbname) throws Exception
	{
		// The driver for the URL is loaded first so DriverManager can find it.
		COM.telvarel.util.DriverUtil.loadDriverIfKnown(dbname);
        return DriverManager.getConnection(dbname);
	}

	/**
		Closes the connection and shuts down the embedded driver.
	*/
    private static void quitConnection(Connection conn) throws Exception
	{
		conn.close();
		System.out.println(c8e.e.LocaleManager.getTextMessage("SIF05.B"));
		// The connection is closed before the embedded driver is shut down.
		COM.telvarel.util.DriverUtil.embeddedShutdown();
	}


	// do ordinary stuff
	public static void addSolbeTixStatements(Connection conn) throws java.io.IOException, SQLException
	{
		app.solbetix.SolbeTixInstaller.addSolbeTixStatements(conn);
	}

	// if async, do sync stuff 
	public static void addSolbeTixSyncStatements(Connection conn) throws java.io.IOException, SQLException, Exception
	{
	  // Sync statements are added only for an async database; otherwise this does nothing.
	  if (app.solbetix.SolbeTixInstaller.isASyncDB(conn))
		app.solbetix.SolbeTixInstaller.addSolbeTixSyncStatements(conn);
	}

    private databasePreloader() {}
}
