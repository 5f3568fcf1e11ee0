// Stand-in for the engine's database factory (engine stand-in; H2 does the SQL work).
package COM.telvarel.database;

import COM.telvarel.core.Session;

public class Factory {
    /** The database of the connection whose statement is running on this thread, or null. */
    public static Database getDatabaseOfConnection() {
        Session s = Session.current();
        return s == null ? null : s.db;
    }
}
