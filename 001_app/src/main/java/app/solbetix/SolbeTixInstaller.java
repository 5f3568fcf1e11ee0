package app.solbetix;

import app.explorer.ToolResources;
import c8e.e.LocaleManager;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

// Contains utilities for installing SolbeTix in a database.

public class SolbeTixInstaller
{
       
 /**
   *Returns a properties that have the name of the statements that need to be run for SolbeTix as keys
   *and the text of the statements as values.
**/
	public static Properties getSolbeTixSQLProperties() throws IOException{

    InputStream is = null;
        Properties p = new Properties();
        
        is = ToolResources.getSqlProperties();
        try { p.load(is); } finally { if (is != null) { is.close(); } }

        return p;
	}
    

 /**
   *Returns a properties that have the name of the statements that need to be run for SolbeTix sync as keys
   *and the text of the statements as values.
**/
	public static Properties getSolbeTixSyncSQLProperties() throws IOException{

		InputStream is = null;
        Properties p = new Properties();
        
        is = ToolResources.getReplSqlProperties();
        try { p.load(is); } finally { if (is != null) { is.close(); } }

        return p;
	}
    
 /**
   *Creates the SOLBETIX schema and adds the SolbeTix statements to a database.
**/
	public static void addSolbeTixStatements(Connection conn) throws IOException,SQLException{

		Hashtable SolbeTixSQLProperties = getSolbeTixSQLProperties();
		String sql;

		Statement stmt = conn.createStatement();
		try {

		try{
		// A schema that already exists is ignored, so the installer can be rerun on the same
		// database.
		sql = "CREATE SCHEMA SOLBETIX";
		stmt.executeUpdate(sql);
		}catch (SQLException s){alreadyExists(s);}

		// The nth key is paired with the nth value. This relies on keys() and elements() walking
		// the table in the same order, so the table must not change between them.
		Enumeration keys = SolbeTixSQLProperties.keys();
        Enumeration values = SolbeTixSQLProperties.elements();

        while (keys.hasMoreElements() ) {
            
            String name = (String)keys.nextElement();
            String text = (String)values.nextElement();

			// The property key is spliced in unquoted, so each key must be a valid SQL identifier.
			sql = "CREATE STATEMENT SOLBETIX." + name + " AS " + text;

			try{
			// A statement that already exists is left as it is, so a rerun does not replace its
			// text.
			stmt.executeUpdate(sql);
            }catch (SQLException s){alreadyExists(s);}

		}
		} finally {
        stmt.close();
		}
	}


 /**
   *Adds the SolbeTix sync statements to a database.
**/
	public static void addSolbeTixSyncStatements(Connection conn) throws IOException,SQLException{

		Hashtable SolbeTixSQLProperties = getSolbeTixSyncSQLProperties();
		String sql;

		Statement stmt = conn.createStatement();
		try {

		Enumeration keys = SolbeTixSQLProperties.keys();
        Enumeration values = SolbeTixSQLProperties.elements();
		
        while (keys.hasMoreElements() ) {
            
            String name = (String)keys.nextElement();
            String text = (String)values.nextElement();
 
			// No schema is created here, so addSolbeTixStatements must already have run on this
			// database.
			sql = "CREATE STATEMENT SOLBETIX." + name + " AS " + text;

			try{
			stmt.executeUpdate(sql);
            }catch (SQLException s){alreadyExists(s);}

		}
		} finally {
        stmt.close();
		}
    }


    /**
     * Swallows the exception if its SQL state says the object already exists, rethrows it otherwise.
     */
    public static void alreadyExists(SQLException s) throws SQLException{
    
    	boolean exists = false;

    	String sqlState = s.getSQLState();
    	if ("X0X80".equals(sqlState) || "X0Y32".equals(sqlState) )
    	{
    		exists = true;
    	}
    	
    	if(!exists)
    	{
    		throw s;
    	}

    }

    /**
     * Checks to see wether the current database has sync enabled (has SYSPUBS table in it. ).
     * Throws an exception if it does not.
     */
    
	public static boolean isASyncDB(Connection conn) throws SQLException, Exception{

    	boolean isSync = false;
    	String sql = "SELECT * FROM SYS.SYSTABLES WHERE TABLENAME = 'SYSPUBS'";
    	Statement stmt = conn.createStatement();
    	
    	try {
    	ResultSet rs = stmt.executeQuery(sql);
    	try {
    	if (rs.next())
    	{
    		isSync = true;
    	}
    	} finally {
    	rs.close();
    	}
    	} finally {
    	stmt.close();
    	}

    	// The method either returns true or throws; it never returns false.
    	if(!isSync)
    	{
    		throw new Exception(LocaleManager.getTextMessage("SIF07.A"));
    	}
    	
    	return isSync;
    }


	private SolbeTixInstaller(){}
    
}
