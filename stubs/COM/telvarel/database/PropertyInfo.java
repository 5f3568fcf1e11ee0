// Stand-in for the engine's database properties (engine stand-in; H2 does the SQL work): kept per database in SYS.SYSPROPERTIES.
package COM.telvarel.database;

import COM.telvarel.core.Session;

import java.sql.SQLException;
import java.util.Properties;

public class PropertyInfo {
    public static String getDatabaseProperty(String name) throws SQLException {
        return Session.require().getProperty(name);
    }

    /** A null value removes the property. */
    public static void setDatabaseProperty(String name, String value) throws SQLException {
        Session.require().setProperty(name, value);
    }

    public static Properties getDatabaseProperties() throws SQLException {
        return Session.require().getProperties();
    }
}
