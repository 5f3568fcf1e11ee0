// Stand-in for the engine's publications (engine stand-in; H2 does the SQL work): publication bookkeeping in SYS tables; no replication between machines.
package COM.telvarel.core;

import COM.telvarel.database.Database;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

class Publications {
    static final String[] SQL = {
        "CREATE TABLE IF NOT EXISTS SYS.SYSPUBS(PUBLICATIONID VARCHAR(40) PRIMARY KEY, PUBLICATIONNAME VARCHAR(128) NOT NULL,"
            + " SCHEMAID VARCHAR(128) NOT NULL, UNIQUE(SCHEMAID, PUBLICATIONNAME))",
        "CREATE TABLE IF NOT EXISTS SYS.SYSPUBITEMS(PUBLICATIONID VARCHAR(40) NOT NULL, ITEMTYPE CHAR(1) NOT NULL,"
            + " ITEMID VARCHAR(300), TABLEID VARCHAR(300), ITEMNAME VARCHAR(128), RESTRICTION VARCHAR, EXPLICIT BOOLEAN DEFAULT TRUE)",
        "CREATE TABLE IF NOT EXISTS SYS.SYSPUBCOLUMNS(PUBLICATIONID VARCHAR(40) NOT NULL, TABLEID VARCHAR(300) NOT NULL,"
            + " COLUMNNUMBER INT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS SYS.SYSPUBPARAMS(PUBLICATIONID VARCHAR(40) NOT NULL, COLUMNNAME VARCHAR(128) NOT NULL,"
            + " COLUMNNUMBER INT, COLUMNDATATYPE VARCHAR(128), COLUMNLENGTH INT, COLUMNSCALE INT, ISNULLABLE BOOLEAN DEFAULT TRUE,"
            + " COLUMNDEFAULT VARCHAR, AUTOINCREMENT BOOLEAN DEFAULT FALSE, AUTOINCREMENTSTART BIGINT, AUTOINCREMENTINC BIGINT,"
            + " REMARKS VARCHAR)",
        "CREATE TABLE IF NOT EXISTS SYS.SYSPUBPROPS(PUBLICATIONID VARCHAR(40) NOT NULL, NAME VARCHAR(256) NOT NULL, VAL VARCHAR)",
    };

    /** Makes the database a source: its publication tables and the source property. */
    static void convertToSource(Database db) throws SQLException {
        try (Connection c = Session.connect(db, null); Statement st = c.createStatement()) {
            for (String sql : SQL) st.execute(sql);
            st.execute("CALL (CLASS COM.telvarel.database.PropertyInfo).setDatabaseProperty('" + JDBCDriver.PROPERTY_PREFIX
                + "database.source', 'true')");
        }
    }

    static boolean isSpecial(String sql) {
        return false;
    }

    static void run(Session s, String sql) throws SQLException {
        throw new SQLException("Unknown statement: " + sql, "42X01");
    }

    static void createTarget(Database db, String file) throws SQLException {
        throw new SQLException("Cannot create a target from " + file + ".", "XJ041");
    }
}
