// Stand-in for the engine's embedded JDBC driver (engine stand-in; H2 does the SQL work): each named database is a directory holding one H2 file database.
package COM.telvarel.core;

import COM.telvarel.database.Database;
import COM.telvarel.types.UUID;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.logging.Logger;

public class JDBCDriver implements Driver {
    /** The engine's name, as its URL prefix and property names carry it. */
    static final String NAME = "cloudscape";
    public static final String PREFIX = "jdbc:" + NAME + ":";
    public static final String PROPERTY_PREFIX = NAME + ".";
    static final Map<String, Database> OPEN = new HashMap<>();

    static {
        try {
            DriverManager.registerDriver(new JDBCDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        if (url == null || !url.startsWith(PREFIX)) return false;
        String rest = url.substring(PREFIX.length());
        return !rest.startsWith("weblogic") && !rest.startsWith("rmi:");
    }

    /** Databases are named relative to the system home directory, or the working directory. */
    static File home(String name) {
        File f = new File(name);
        return f.isAbsolute() ? f : new File(System.getProperty(PROPERTY_PREFIX + "system.home", System.getProperty("user.dir")), name);
    }

    /** URL attributes after ';', over the given connection properties. */
    static Properties attributes(String url, Properties info) {
        Properties a = new Properties();
        if (info != null) a.putAll(info);
        String[] parts = url.substring(PREFIX.length()).split(";");
        a.setProperty("databaseName", parts[0].trim());
        for (int i = 1; i < parts.length; i++) {
            int e = parts[i].indexOf('=');
            if (e > 0) a.setProperty(parts[i].substring(0, e).trim(), parts[i].substring(e + 1).trim());
        }
        return a;
    }

    static boolean on(Properties a, String key) { return "true".equalsIgnoreCase(a.getProperty(key)); }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        Properties a = attributes(url, info);
        String name = a.getProperty("databaseName");
        synchronized (OPEN) {
            if (name.length() == 0) {
                if (!on(a, "shutdown")) throw new SQLException("No database name in " + url + ".", "XJ004");
                for (Database db : OPEN.values()) close(db);
                OPEN.clear();
                throw new SQLException("The engine has shut down.", "XJ015");
            }
            File dir = home(name).getAbsoluteFile();
            String key = dir.getPath();
            Database db = OPEN.get(key);
            if (on(a, "shutdown")) {
                if (db != null) close(OPEN.remove(key));
                throw new SQLException("Database '" + name + "' shut down.", "08006");
            }
            if (db == null || !new File(dir, "service.properties").exists()) {
                db = open(dir, name, a);
                OPEN.put(key, db);
            } else if (on(a, "convertToSource")) {
                Publications.convertToSource(db);
            }
            return Session.connect(db, a.getProperty("user"));
        }
    }

    static Database open(File dir, String name, Properties a) throws SQLException {
        File sp = new File(dir, "service.properties");
        String from = a.getProperty("createTargetFrom");
        boolean create = on(a, "create") || on(a, "createSource") || from != null;
        Properties service = new Properties();
        Properties created = new Properties();
        try {
            if (sp.exists()) {
                try (InputStream in = new FileInputStream(sp)) { service.load(in); }
            } else if (!create) {
                throw new SQLException("Database '" + name + "' not found.", "XJ004");
            } else {
                dir.mkdirs();
                service.setProperty("databaseId", java.util.UUID.randomUUID().toString().replace("-", ""));
                if (on(a, "dataEncryption")) service.setProperty("dataEncryption", "true");
                try (OutputStream out = new FileOutputStream(sp)) { service.store(out, "database directory (engine stand-in on H2)"); }
                if (a.getProperty("locale") != null) created.setProperty(PROPERTY_PREFIX + "database.locale", a.getProperty("locale"));
            }
        } catch (IOException e) {
            throw new SQLException("Cannot use database directory " + dir + ": " + e, "XJ041", e);
        }
        boolean encrypted = "true".equals(service.getProperty("dataEncryption"));
        String boot = a.getProperty("bootPassword");
        if (encrypted && boot == null) throw bootFailure(name, null);
        Database db = new Database(new UUID(service.getProperty("databaseId")), dir,
            "jdbc:h2:file:" + new File(dir, "h2").getPath() + ";TRACE_LEVEL_FILE=0" + (encrypted ? ";CIPHER=AES" : ""), encrypted ? boot + " " : "");
        try {
            Session.bootstrap(db, created);
        } catch (SQLException e) {
            if (encrypted) throw bootFailure(name, e);
            throw e;
        }
        if (on(a, "createSource") || on(a, "convertToSource")) Publications.convertToSource(db);
        if (from != null) Publications.createTarget(db, from);
        return db;
    }

    static SQLException bootFailure(String name, SQLException cause) {
        SQLException e = new SQLException("Failed to start database '" + name + "', see the next exception for details.", "XJ040", cause);
        e.setNextException(new SQLException("The boot password is missing or wrong.", "XBM06"));
        return e;
    }

    static void close(Database db) {
        Properties p = new Properties();
        p.setProperty("user", "SA");
        p.setProperty("password", db.h2password);
        try (Connection c = new org.h2.Driver().connect(db.h2url + ";IFEXISTS=TRUE", p)) {
            c.createStatement().execute("SHUTDOWN");
        } catch (SQLException ignored) {
            // already closed
        }
    }

    /** databaseName lists the databases under the system home directory. */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        Properties a = attributes(url, info);
        DriverPropertyInfo db = new DriverPropertyInfo("databaseName", a.getProperty("databaseName"));
        TreeSet<String> names = new TreeSet<>();
        File[] dirs = home(".").listFiles();
        if (dirs != null)
            for (File d : dirs) if (new File(d, "service.properties").exists()) names.add(d.getName());
        db.choices = names.toArray(new String[0]);
        DriverPropertyInfo create = new DriverPropertyInfo("create", a.getProperty("create", "false"));
        create.choices = new String[] { "false", "true" };
        return new DriverPropertyInfo[] { db, create, new DriverPropertyInfo("bootPassword", null) };
    }

    public int getMajorVersion() { return 1; }

    public int getMinorVersion() { return 0; }

    public boolean jdbcCompliant() { return false; }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
}
