// Stand-in for the engine's connection (engine stand-in; H2 does the SQL work): wraps an H2 connection and turns the engine's SQL dialect into H2 SQL and the stand-in's SYS bookkeeping.
package COM.telvarel.core;

import COM.telvarel.database.Database;
import COM.telvarel.types.Inspectable;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Session {
    static final ThreadLocal<Session> CURRENT = new ThreadLocal<>();
    static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
    static final String Q = "((?:\"[^\"]+\"|[\\w$#@]+)(?:\\s*\\.\\s*(?:\"[^\"]+\"|[\\w$#@]+))?)";
    static final Pattern EXECUTE = Pattern.compile("\\s*EXECUTE\\s+STATEMENT\\s+" + Q + "\\s*", F);
    static final Pattern CLASS_CALL = Pattern.compile("\\(\\s*CLASS\\s+([\\w.$]+)\\s*\\)\\s*\\.\\s*(\\w+)\\s*\\(", F);
    static final Pattern NAME_CALL = Pattern.compile("(?<![\\w.\"$])([A-Za-z_]\\w*)(\\s*\\.\\s*(\\w+))?\\s*\\(");
    static final String[][] REWRITES = {
        { "\\bBTREE\\s+INDEX\\b", "INDEX" }, { "\\bLONG\\s+VARCHAR\\b", "CLOB" }, { "\\bLONG\\s+BIT\\s+VARYING\\b", "BLOB" },
        { "\\bLONG\\s+VARBINARY\\b", "BLOB" }, { "\\bBIT\\s+VARYING\\b", "VARBINARY" }, { "\\bLONGINT\\b", "BIGINT" },
        { "\\bSERIALIZE\\s*\\(\\s*[\\w.$]+\\s*\\)", "JAVA_OBJECT" }, { "(?<![\\w.])RUNTIMESTATISTICS\\s*\\(", "SYS.RUNTIMESTATISTICS(" },
    };

    static final Pattern AUTOINCREMENT = Pattern.compile("\\bDEFAULT\\s+AUTOINCREMENT(?:\\s+INITIAL\\s+([-+]?\\d+))?"
        + "(?:\\s+INCREMENT\\s+([-+]?\\d+))?", F);

    public final Database db;
    final Connection h2;
    Connection proxy;
    boolean statistics, timing;
    Stats last;

    Session(Database db, Connection h2) {
        this.db = db;
        this.h2 = h2;
    }

    /** The session whose statement runs on this thread. */
    public static Session current() { return CURRENT.get(); }

    static {
        // H2 loads the classes of function aliases through the statement's session, so classes of the database's jar files serve too.
        org.h2.util.JdbcUtils.addClassFactory(new org.h2.util.Utils.ClassFactory() {
            public boolean match(String name) { return current() != null; }
            public Class<?> loadClass(String name) throws ClassNotFoundException { return current().loadClass(name); }
        });
    }

    /** A class of the tool's own, else of the jar files named (SCHEMA.NAME) on the database class path. */
    Class<?> loadClass(String cls) throws ClassNotFoundException {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException e) {
            java.util.Map<String, byte[]> classes = new java.util.HashMap<>();
            try {
                String path = getProperty("cloudscape.database.classpath");
                for (String entry : path == null ? new String[0] : path.split("[:;]")) {
                    if (entry.trim().isEmpty()) continue;
                    String[] n = name(entry.trim());
                    try (PreparedStatement ps = h2.prepareStatement("SELECT JAR FROM SYS.SYSFILES WHERE SCHEMAID = ? AND FILENAME = ?")) {
                        ps.setString(1, n[0]);
                        ps.setString(2, n[1]);
                        try (ResultSet r = ps.executeQuery()) {
                            if (!r.next()) continue;
                            java.util.jar.JarInputStream in = new java.util.jar.JarInputStream(new java.io.ByteArrayInputStream(r.getBytes(1)));
                            for (java.util.jar.JarEntry j; (j = in.getNextJarEntry()) != null; ) classes.putIfAbsent(j.getName(), in.readAllBytes());
                        }
                    }
                }
            } catch (SQLException | java.io.IOException x) {
                throw new ClassNotFoundException(cls, x);
            }
            return new ClassLoader(Session.class.getClassLoader()) {
                protected Class<?> findClass(String n) throws ClassNotFoundException {
                    byte[] b = classes.get(n.replace('.', '/') + ".class");
                    if (b == null) throw new ClassNotFoundException(n);
                    return defineClass(n, b, 0, b.length);
                }
            }.loadClass(cls);
        }
    }

    public static Session require() throws SQLException {
        Session s = CURRENT.get();
        if (s == null) throw new SQLException("No current connection.", "08003");
        return s;
    }

    static Connection connect(Database db, String user) throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", "SA");
        p.setProperty("password", db.h2password);
        Connection h2 = new org.h2.Driver().connect(db.h2url, p);
        try (Statement st = h2.createStatement()) { st.execute("SET SCHEMA APP"); }
        Session s = new Session(db, h2);
        s.proxy = (Connection) s.wrap(Connection.class, h2, null);
        return s.proxy;
    }

    /** First open in this JVM: brings the SYS catalog up to date and loads the aliases. */
    static void bootstrap(Database db, Properties created) throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", "SA");
        p.setProperty("password", db.h2password);
        try (Connection c = new org.h2.Driver().connect(db.h2url, p); Statement st = c.createStatement()) {
            for (String sql : Catalog.SQL) st.execute(sql);
            Session s = new Session(db, c);
            for (String k : created.stringPropertyNames()) s.setProperty(k, created.getProperty(k));
            s.loadAliases();
        }
    }

    Object wrap(Class<?> type, Object target, String special) {
        return Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] { type }, new Handler(target, special));
    }

    /** Runs every JDBC call with this session current, rewriting SQL text on its way to H2. */
    class Handler implements InvocationHandler {
        final Object target;
        final String special;
        boolean handled;

        Handler(Object target, String special) {
            this.target = target;
            this.special = special;
        }

        public Object invoke(Object p, Method m, Object[] a) throws Throwable {
            Session outer = CURRENT.get();
            CURRENT.set(Session.this);
            try {
                String n = m.getName();
                if (n.equals("getConnection") && !(target instanceof Connection)) return proxy;
                if (target instanceof Connection) {
                    if (n.equals("createStatement")) return wrap(m.getReturnType(), m.invoke(target, a), null);
                    if (n.equals("nativeSQL")) return translate((String) a[0]);
                    if (n.equals("getMetaData")) return wrap(DatabaseMetaData.class, m.invoke(target, a), null);
                    if (n.equals("prepareStatement") || n.equals("prepareCall")) {
                        String sql = (String) a[0];
                        if (isSpecial(sql)) return wrap(m.getReturnType(), null, sql);
                        a[0] = translate(sql);
                        long t = System.nanoTime();
                        Object ps = null;
                        Throwable error = null;
                        try {
                            ps = m.invoke(target, a);
                        } catch (InvocationTargetException e) {
                            if (!EXECUTE.matcher(sql).matches()) throw e;
                            error = e.getCause();
                        }
                        Handler h = new Handler(ps, null);
                        h.error = error;
                        h.compiled = System.nanoTime() - t;
                        h.text = sql;
                        return Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] { m.getReturnType() }, h);
                    }
                    return m.invoke(target, a);
                }
                if (error != null && n.startsWith("execute")) throw error;
                String sql = special != null ? special : a != null && a.length > 0 && a[0] instanceof String ? (String) a[0] : null;
                if (n.startsWith("execute") || n.equals("addBatch")) {
                    handled = special != null || sql != null && isSpecial(sql);
                    if (handled) {
                        run(sql);
                        return n.equals("execute") ? Boolean.FALSE : n.equals("executeLargeUpdate") ? (Object) 0L
                            : n.equals("executeBatch") ? new int[0] : n.equals("executeQuery") ? null : (Object) 0;
                    }
                    long t = System.nanoTime();
                    if (sql != null && a != null && a.length > 0 && a[0] instanceof String) {
                        a[0] = translate(sql);
                        compiled = System.nanoTime() - t;
                        t = System.nanoTime();
                        text = sql;
                    }
                    Object r = m.invoke(target, a);
                    stats = record(text, compiled, System.nanoTime() - t, Boolean.FALSE.equals(r) ? ((Statement) target).getUpdateCount() : r);
                    return r instanceof ResultSet ? rows((ResultSet) r) : r;
                }
                if (target == null || handled) {
                    if (n.equals("getUpdateCount")) return handled ? 0 : -1;
                    if (target == null) {
                        Class<?> t = m.getReturnType();
                        return t == boolean.class ? Boolean.FALSE : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L : null;
                    }
                    if (n.equals("getResultSet")) return null;
                    if (n.equals("getMoreResults")) return Boolean.FALSE;
                }
                if (n.equals("getTables") && target instanceof DatabaseMetaData) return rows(tables(((DatabaseMetaData) target).getConnection(), a));
                if (n.equals("getColumnName") && target instanceof ResultSetMetaData) n = "getColumnLabel";
                Object r = (n == m.getName() ? m : ResultSetMetaData.class.getMethod(n, int.class)).invoke(target, a);
                Class<?> t = m.getReturnType();
                if (stats != null && n.equals("next") && Boolean.TRUE.equals(r)) stats.rows++;
                return r != null && t == ResultSet.class ? rows((ResultSet) r) : r != null && t == ResultSetMetaData.class ? wrap(t, r, null) : r;
            } catch (InvocationTargetException e) {
                throw map(e.getCause());
            } catch (SQLException e) {
                throw map(e);
            } finally {
                CURRENT.set(outer);
            }
        }

        long compiled;
        String text;
        /** A stored statement that does not compile fails when it is executed. */
        Throwable error;
        /** The statistics of this statement, or of the statement whose rows this result set reads. */
        Stats stats;

        /** A result set that counts its rows into the statement's statistics. */
        Object rows(ResultSet r) {
            Handler h = new Handler(r, null);
            h.stats = stats;
            return Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] { ResultSet.class }, h);
        }
    }

    /** The engine's table list: its SYS tables (and H2's INFORMATION_SCHEMA) are SYSTEM TABLEs, user tables are TABLEs. */
    static ResultSet tables(Connection h2, Object[] a) throws SQLException {
        PreparedStatement ps = h2.prepareStatement("SELECT * FROM (SELECT TABLE_CATALOG TABLE_CAT, TABLE_SCHEMA TABLE_SCHEM, TABLE_NAME, "
            + "CASE WHEN TABLE_SCHEMA IN ('SYS', 'INFORMATION_SCHEMA') THEN 'SYSTEM TABLE' WHEN TABLE_TYPE = 'BASE TABLE' THEN 'TABLE' ELSE TABLE_TYPE END TABLE_TYPE, "
            + "REMARKS FROM INFORMATION_SCHEMA.TABLES) WHERE TABLE_SCHEM LIKE ? AND TABLE_NAME LIKE ? AND (CAST(? AS VARCHAR ARRAY) IS NULL "
            + "OR ARRAY_CONTAINS(CAST(? AS VARCHAR ARRAY), TABLE_TYPE)) ORDER BY TABLE_TYPE, TABLE_SCHEM, TABLE_NAME");
        ps.setString(1, a[1] == null ? "%" : (String) a[1]);
        ps.setString(2, a[2] == null ? "%" : (String) a[2]);
        ps.setObject(3, a[3]);
        ps.setObject(4, a[3]);
        return ps.executeQuery();
    }

    /** An error an engine function raised inside H2 keeps its own state; H2's "already exists" errors get X0Y32. */
    static Throwable map(Throwable t) {
        for (Throwable c = t.getCause(); c != null; c = c.getCause())
            if (c instanceof SQLException && ((SQLException) c).getSQLState() != null
                && ((SQLException) c).getSQLState().startsWith("X")) return c;
        if (t instanceof SQLException) {
            int code = ((SQLException) t).getErrorCode();
            if (code == 42101 || code == 42111 || code == 90078 || code == 90045 || code == 90076 || code == 90041)
                return new SQLException(t.getMessage(), "X0Y32", code, t);
        }
        return t;
    }

    Stats record(String sql, long compile, long execute, Object result) {
        if (!statistics || sql == null || sql.toUpperCase().contains("RUNTIMESTATISTICS")) return null;
        return last = new Stats(sql, compile / 1000000, execute / 1000000, result instanceof Integer ? (Integer) result : 0, timing);
    }

    // ---- dialect to H2 ----

    String translate(String sql) throws SQLException {
        Matcher m = EXECUTE.matcher(sql);
        if (m.matches()) {
            String[] n = name(m.group(1));
            String text = query("SELECT TEXT FROM SYS.SYSSTATEMENTS WHERE SCHEMAID = ? AND STMTNAME = ?", n[0], n[1]);
            if (text == null) throw new SQLException("Stored statement " + n[0] + "." + n[1] + " does not exist.", "42X94");
            return translate(text);
        }
        StringBuffer b = new StringBuffer();
        m = CLASS_CALL.matcher(sql);
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(call(m.group(1), m.group(2), sql, m.end())));
        m.appendTail(b);
        sql = b.toString();
        if (!db.aliases.isEmpty()) {
            b = new StringBuffer();
            m = NAME_CALL.matcher(sql);
            while (m.find()) {
                String[] alias = db.aliases.get(m.group(1).toUpperCase());
                String r = m.group();
                if (alias != null && alias[0].equals("C") && m.group(3) != null) r = call(alias[1], m.group(3), sql, m.end());
                else if (alias != null && alias[0].equals("M") && m.group(3) == null) r = call(alias[1], alias[2], sql, m.end());
                m.appendReplacement(b, Matcher.quoteReplacement(r));
            }
            m.appendTail(b);
            sql = b.toString();
        }
        for (String[] r : REWRITES) sql = Pattern.compile(r[0], F).matcher(sql).replaceAll(r[1]);
        b = new StringBuffer();
        m = AUTOINCREMENT.matcher(sql);
        while (m.find())
            m.appendReplacement(b, "GENERATED BY DEFAULT AS IDENTITY(START WITH " + (m.group(1) == null ? "1" : m.group(1))
                + " INCREMENT BY " + (m.group(2) == null ? "1" : m.group(2)) + ")");
        m.appendTail(b);
        return b.toString();
    }

    /**
     * The start of a call to a static Java method, up to its argument list: an H2 function alias
     * created the first time, or SYS.CALLJAVA where H2 cannot tell the method's overloads apart.
     */
    String call(String cls, String method, String sql, int end) throws SQLException {
        String f = "SYS.\"" + cls + "." + method + "\"";
        if (!db.aliases.containsKey(f)) {
            try (Statement st = h2.createStatement()) {
                st.execute("CREATE ALIAS IF NOT EXISTS " + f + " FOR '" + cls + "." + method + "'");
            } catch (SQLException e) {
                if (e.getErrorCode() != 90073) throw e;
                f = null;
            }
            db.aliases.put("SYS.\"" + cls + "." + method + "\"", new String[] { "F", cls, method, f });
        }
        f = db.aliases.get("SYS.\"" + cls + "." + method + "\"")[3];
        return f != null ? f + "(" : "SYS.CALLJAVA('" + cls + "', '" + method + "'" + (sql.substring(end).trim().startsWith(")") ? "" : ", ");
    }

    void loadAliases() throws SQLException {
        try (Statement st = h2.createStatement();
             ResultSet r = st.executeQuery("SELECT ALIAS, ALIASTYPE, JAVACLASSNAME, METHODNAME FROM SYS.SYSALIASES")) {
            while (r.next()) db.aliases.put(r.getString(1).toUpperCase(), new String[] { r.getString(2), r.getString(3), r.getString(4) });
        }
    }

    /** Schema (current one when not given) and name of a possibly qualified identifier. */
    String[] name(String q) throws SQLException {
        String[] p = q.split("\\s*\\.\\s*(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        String[] r = { p.length > 1 ? p[0] : h2.getSchema(), p[p.length - 1] };
        for (int i = 0; i < 2; i++) r[i] = r[i].startsWith("\"") ? r[i].substring(1, r[i].length() - 1) : r[i].toUpperCase();
        return r;
    }

    public String query(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = h2.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet r = ps.executeQuery()) { return r.next() ? r.getString(1) : null; }
        }
    }

    public int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = h2.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            return ps.executeUpdate();
        }
    }

    static String newId() { return java.util.UUID.randomUUID().toString(); }

    // ---- statements the stand-in carries out itself ----

    static final Pattern CREATE_STATEMENT = Pattern.compile("\\s*CREATE\\s+STATEMENT\\s+" + Q + "\\s+AS\\s+(.*)", F);
    static final Pattern DROP_STATEMENT = Pattern.compile("\\s*DROP\\s+STATEMENT\\s+" + Q + "\\s*", F);
    static final Pattern ALTER_STATEMENT = Pattern.compile("\\s*ALTER\\s+STATEMENT\\s+" + Q + "\\s+RECOMPILE\\b.*", F);
    static final Pattern SET_STATISTICS = Pattern.compile("\\s*SET\\s+(RUNTIMESTATISTICS|STATISTICS\\s+TIMING)\\s+(ON|OFF)\\s*", F);

    static final Pattern CREATE_ALIAS = Pattern.compile("\\s*CREATE\\s+(?:(METHOD|WORK|CLASS)\\s+ALIAS|(AGGREGATE))\\s+" + Q
        + "\\s+FOR\\s+([\\w.$]+)(?:\\s*,\\s*([\\w.$]+))?\\s*", F);
    static final Pattern DROP_ALIAS = Pattern.compile("\\s*DROP\\s+(?:(METHOD|WORK|CLASS)\\s+ALIAS|(AGGREGATE))\\s+" + Q + "\\s*", F);
    static final Pattern SET_TRIGGERS = Pattern.compile("\\s*SET\\s+TRIGGERS\\s+" + Q + "\\s+(ENABLED|DISABLED)\\s*", F);
    static final Pattern SET_LOCKING = Pattern.compile("\\s*ALTER\\s+TABLE\\s+" + Q + "\\s+SET\\s+LOCKING\\s*=\\s*(TABLE|ROW)\\s*", F);
    static final Pattern WITH_PROPERTIES = Pattern.compile("(\\s*CREATE\\s+(?:UNIQUE\\s+)?(?:BTREE\\s+)?(TABLE|INDEX)\\s+" + Q
        + ".*?)\\s+PROPERTIES\\s+([\\w.]+\\s*=[^,]*(?:,\\s*[\\w.]+\\s*=[^,]*)*)", F);
    static final Pattern CREATE_TRIGGER = Pattern.compile("\\s*CREATE\\s+TRIGGER\\s+" + Q + "\\s+(NO\\s+CASCADE\\s+BEFORE|BEFORE|AFTER)\\s+"
        + "(INSERT|DELETE|UPDATE)(?:\\s+OF\\s+(.+?))?\\s+ON\\s+" + Q
        + "((?:\\s+REFERENCING)?(?:\\s+(?:OLD|NEW)(?:\\s+(?:ROW|TABLE))?(?:\\s+AS)?\\s+(?!FOR\\b)[\\w\"]+)*)"
        + "(?:\\s+FOR\\s+EACH\\s+(ROW|STATEMENT))?(?:\\s+MODE\\s+DB2SQL)?\\s+(.*)", F);
    static final Pattern REFERENCING = Pattern.compile("(OLD|NEW)(?:\\s+(?:ROW|TABLE))?(?:\\s+AS)?\\s+([\\w\"]+)", F);
    static final Pattern DROP_TRIGGER = Pattern.compile("\\s*DROP\\s+TRIGGER\\s+" + Q + "\\s*", F);

    boolean isSpecial(String sql) {
        for (Pattern p : new Pattern[] { CREATE_STATEMENT, DROP_STATEMENT, ALTER_STATEMENT, SET_STATISTICS, CREATE_ALIAS,
            DROP_ALIAS, SET_TRIGGERS, SET_LOCKING, WITH_PROPERTIES, CREATE_TRIGGER, DROP_TRIGGER })
            if (p.matcher(sql).matches()) return true;
        return Publications.isSpecial(sql);
    }

    void run(String sql) throws SQLException {
        Matcher m;
        if ((m = CREATE_STATEMENT.matcher(sql)).matches()) {
            String[] n = name(m.group(1));
            if (query("SELECT STMTID FROM SYS.SYSSTATEMENTS WHERE SCHEMAID = ? AND STMTNAME = ?", n[0], n[1]) != null)
                throw new SQLException("Statement " + n[0] + "." + n[1] + " already exists.", "X0X80");
            boolean valid = true;
            try {
                compile(m.group(2));
            } catch (SQLException e) {
                valid = false;
            }
            update("INSERT INTO SYS.SYSSTATEMENTS(STMTID, STMTNAME, SCHEMAID, VALID, TEXT, LASTCOMPILED, COMPILATIONSCHEMAID)"
                + " VALUES(?, ?, ?, ?, ?, CURRENT_TIMESTAMP, ?)", newId(), n[1], n[0], valid, m.group(2), h2.getSchema());
        } else if ((m = DROP_STATEMENT.matcher(sql)).matches()) {
            String[] n = name(m.group(1));
            if (update("DELETE FROM SYS.SYSSTATEMENTS WHERE SCHEMAID = ? AND STMTNAME = ?", n[0], n[1]) == 0)
                throw new SQLException("Stored statement " + n[0] + "." + n[1] + " does not exist.", "42X94");
        } else if ((m = ALTER_STATEMENT.matcher(sql)).matches()) {
            String[] n = name(m.group(1));
            String text = query("SELECT TEXT FROM SYS.SYSSTATEMENTS WHERE SCHEMAID = ? AND STMTNAME = ?", n[0], n[1]);
            if (text == null) throw new SQLException("Stored statement " + n[0] + "." + n[1] + " does not exist.", "42X94");
            compile(text);
            update("UPDATE SYS.SYSSTATEMENTS SET LASTCOMPILED = CURRENT_TIMESTAMP, VALID = TRUE WHERE SCHEMAID = ? AND STMTNAME = ?", n[0], n[1]);
        } else if ((m = SET_STATISTICS.matcher(sql)).matches()) {
            boolean on = m.group(2).equalsIgnoreCase("ON");
            if (m.group(1).toUpperCase().startsWith("RUN")) statistics = on;
            else timing = on;
            if (statistics) last = new Stats(sql, 0, 0, 0, timing);
        } else if ((m = CREATE_ALIAS.matcher(sql)).matches()) {
            String type = m.group(1) == null ? "A" : m.group(1).substring(0, 1).toUpperCase(), alias = name(m.group(3))[1];
            String target = m.group(4), cls = target, method = null;
            if (type.equals("M") || type.equals("W")) {
                cls = target.substring(0, Math.max(0, target.lastIndexOf('.')));
                method = target.substring(target.lastIndexOf('.') + 1);
            }
            if (query("SELECT ALIASID FROM SYS.SYSALIASES WHERE ALIAS = ?", alias) != null)
                throw new SQLException("Alias " + alias + " already exists.", "X0Y32");
            try {
                if (!type.equals("W") && !type.equals("A")) loadClass(cls);
            } catch (ClassNotFoundException e) {
                throw new SQLException("Class " + cls + " does not exist or is inaccessible.", "42X51");
            }
            String t = m.group(5);
            update("INSERT INTO SYS.SYSALIASES(ALIASID, ALIAS, JAVACLASSNAME, METHODNAME, TARGETCLASSNAME, TARGETMETHODNAME, ALIASTYPE)"
                + " VALUES(?, ?, ?, ?, ?, ?, ?)", newId(), alias, cls, method, t == null ? null : t.substring(0, t.lastIndexOf('.')),
                t == null ? null : t.substring(t.lastIndexOf('.') + 1), type);
            db.aliases.put(alias.toUpperCase(), new String[] { type, cls, method });
        } else if ((m = DROP_ALIAS.matcher(sql)).matches()) {
            String type = m.group(1) == null ? "A" : m.group(1).substring(0, 1).toUpperCase(), alias = name(m.group(3))[1];
            if (update("DELETE FROM SYS.SYSALIASES WHERE ALIAS = ? AND ALIASTYPE = ? AND SYSTEMALIAS = FALSE", alias, type) == 0)
                throw new SQLException("Alias " + alias + " does not exist.", "42X94");
            db.aliases.remove(alias.toUpperCase());
        } else if ((m = SET_TRIGGERS.matcher(sql)).matches()) {
            String[] n = name(m.group(1));
            if (update("UPDATE SYS.SYSTRIGGERS SET STATE = ? WHERE TRIGGERNAME = ? AND (SCHEMAID = ? OR ? NOT LIKE '%.%')",
                m.group(2).substring(0, 1).toUpperCase(), n[1], n[0], m.group(1)) == 0)
                throw new SQLException("Trigger " + n[1] + " does not exist.", "42X94");
        } else if ((m = SET_LOCKING.matcher(sql)).matches()) {
            String[] n = table(m.group(1));
            update("MERGE INTO SYS.SYSSTORAGE(SCHEMANAME, NAME, PROPS, LOCKGRANULARITY) KEY(SCHEMANAME, NAME) VALUES(?, ?,"
                + " (SELECT PROPS FROM SYS.SYSSTORAGE WHERE SCHEMANAME = ? AND NAME = ?), ?)", n[0], n[1], n[0], n[1],
                m.group(2).substring(0, 1).toUpperCase());
        } else if ((m = WITH_PROPERTIES.matcher(sql)).matches()) {
            exec(translate(m.group(1)));
            String[] n = name(m.group(3));
            if (m.group(2).equalsIgnoreCase("INDEX"))
                n[0] = query("SELECT INDEX_SCHEMA FROM INFORMATION_SCHEMA.INDEXES WHERE INDEX_NAME = ? ORDER BY INDEX_SCHEMA <> ?", n[1], n[0]);
            Properties p = load(m.group(4).trim().replaceAll("\\s*,\\s*", "\n"));
            update("MERGE INTO SYS.SYSSTORAGE(SCHEMANAME, NAME, PROPS, LOCKGRANULARITY) KEY(SCHEMANAME, NAME) VALUES(?, ?, ?,"
                + " (SELECT LOCKGRANULARITY FROM SYS.SYSSTORAGE WHERE SCHEMANAME = ? AND NAME = ?))", n[0], n[1], store(p), n[0], n[1]);
        } else if ((m = CREATE_TRIGGER.matcher(sql)).matches()) {
            createTrigger(m);
        } else if ((m = DROP_TRIGGER.matcher(sql)).matches()) {
            String[] n = name(m.group(1));
            String id = query("SELECT TRIGGERID FROM SYS.SYSTRIGGERS WHERE SCHEMAID = ? AND TRIGGERNAME = ?", n[0], n[1]);
            if (id == null) throw new SQLException("Trigger " + n[0] + "." + n[1] + " does not exist.", "42X94");
            exec("DROP TRIGGER IF EXISTS \"" + query("SELECT SCHEMANAME FROM SYS.SYSTABLES WHERE TABLEID = "
                + "(SELECT TABLEID FROM SYS.SYSTRIGGERS WHERE TRIGGERID = ?)", id) + "\".\"" + id + "\"");
            update("DELETE FROM SYS.SYSSTATEMENTS WHERE STMTID = (SELECT ACTIONSTMTID FROM SYS.SYSTRIGGERS WHERE TRIGGERID = ?)", id);
            update("DELETE FROM SYS.SYSTRIGGERS WHERE TRIGGERID = ?", id);
        } else {
            Publications.run(this, sql);
        }
    }

    void exec(String sql) throws SQLException {
        try (Statement st = h2.createStatement()) { st.execute(sql); }
    }

    /** Schema and name of an existing table; an unqualified name is looked up in the current schema first. */
    String[] table(String q) throws SQLException {
        String[] n = name(q);
        String s = query("SELECT TABLE_SCHEMA FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ? ORDER BY TABLE_SCHEMA <> ?", n[1], n[0]);
        if (s == null) throw new SQLException("Table " + n[0] + "." + n[1] + " does not exist.", "42X05");
        if (q.contains(".") && !s.equals(n[0])) throw new SQLException("Table " + n[0] + "." + n[1] + " does not exist.", "42X05");
        n[0] = s;
        return n;
    }

    /** An H2 trigger that runs TriggerAction, and the trigger's row and action statement in the SYS catalog. */
    void createTrigger(Matcher m) throws SQLException {
        String[] n = name(m.group(1)), t = table(m.group(5));
        String timing = m.group(2).toUpperCase().endsWith("AFTER") ? "A" : "B", event = m.group(3).substring(0, 1).toUpperCase();
        String tableId = t[0] + "." + t[1], id = newId(), stmtId = newId(), action = m.group(8).trim();
        StringBuilder positions = new StringBuilder();
        if (m.group(4) != null)
            for (String c : m.group(4).split("\\s*,\\s*")) {
                String p = query("SELECT ORDINAL_POSITION FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?"
                    + " AND COLUMN_NAME = ?", t[0], t[1], name(c.trim())[1]);
                if (p == null) throw new SQLException("Column " + c + " is not in table " + tableId + ".", "42X14");
                positions.append(positions.length() > 0 ? "," : "").append(p);
            }
        String oldName = null, newName = null;
        Matcher r = REFERENCING.matcher(m.group(6));
        while (r.find()) {
            if (r.group(1).equalsIgnoreCase("OLD")) oldName = r.group(2);
            else newName = r.group(2);
        }
        String type = m.group(7) == null || m.group(7).toUpperCase().startsWith("S") ? "S" : "R";
        String orphans = " FROM SYS.SYSTRIGGERS WHERE TABLEID NOT IN (SELECT TABLEID FROM SYS.SYSTABLES)";
        update("DELETE FROM SYS.SYSSTATEMENTS WHERE STMTID IN (SELECT ACTIONSTMTID" + orphans + ")");
        update("DELETE" + orphans);
        if (query("SELECT TRIGGERID FROM SYS.SYSTRIGGERS WHERE SCHEMAID = ? AND TRIGGERNAME = ?", n[0], n[1]) != null)
            throw new SQLException("Trigger " + n[1] + " already exists.", "X0Y32");
        compile(action.replaceAll("(?i)\\b(?:" + oldName + "|" + newName + ")\\.[\\w\"]+", "NULL"));
        exec("CREATE TRIGGER \"" + t[0] + "\".\"" + id + "\" " + (timing.equals("A") ? "AFTER " : "BEFORE ") + m.group(3).toUpperCase()
            + " ON \"" + t[0] + "\".\"" + t[1] + "\"" + (type.equals("R") ? " FOR EACH ROW" : "") + " CALL 'COM.telvarel.core.TriggerAction'");
        update("INSERT INTO SYS.SYSSTATEMENTS(STMTID, STMTNAME, SCHEMAID, TYPE, TEXT, LASTCOMPILED, COMPILATIONSCHEMAID)"
            + " VALUES(?, ?, ?, 'T', ?, CURRENT_TIMESTAMP, ?)", stmtId, "TRIGGERACTN_" + id + "_" + tableId, n[0], action, h2.getSchema());
        try (PreparedStatement ps = h2.prepareStatement("INSERT INTO SYS.SYSTRIGGERS(TRIGGERID, TRIGGERNAME, SCHEMAID,"
            + " CREATIONTIMESTAMP, EVENT, FIRINGTIME, TYPE, STATE, TABLEID, ACTIONSTMTID, REFERENCEDCOLUMNS, TRIGGERDEFINITION,"
            + " REFERENCINGOLD, REFERENCINGNEW, REFERENCINGNAME, OLDREFERENCINGNAME, NEWREFERENCINGNAME)"
            + " VALUES(?, ?, ?, CURRENT_TIMESTAMP, ?, ?, ?, 'E', ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            Object[] v = { id, n[1], n[0], event, timing, type, tableId, stmtId,
                new COM.telvarel.types.ReferencedColumnsDescriptor(positions.toString()), action, oldName != null,
                newName != null, newName != null ? newName : oldName, oldName, newName };
            for (int i = 0; i < v.length; i++) ps.setObject(i + 1, v[i]);
            ps.executeUpdate();
        }
    }

    void compile(String text) throws SQLException {
        h2.prepareStatement(translate(text)).close();
    }

    // ---- database properties ----

    public String getProperty(String name) throws SQLException {
        return query("SELECT VAL FROM SYS.SYSPROPERTIES WHERE NAME = ?", name);
    }

    public void setProperty(String name, String value) throws SQLException {
        if (value == null) update("DELETE FROM SYS.SYSPROPERTIES WHERE NAME = ?", name);
        else update("MERGE INTO SYS.SYSPROPERTIES(NAME, VAL) KEY(NAME) VALUES(?, ?)", name, value);
    }

    public Properties getProperties() throws SQLException {
        Properties p = new Properties();
        try (Statement st = h2.createStatement(); ResultSet r = st.executeQuery("SELECT NAME, VAL FROM SYS.SYSPROPERTIES")) {
            while (r.next()) p.setProperty(r.getString(1), r.getString(2));
        }
        return p;
    }

    // ---- runtime statistics ----

    /** VALUES RUNTIMESTATISTICS(): the last statement of this connection, while statistics are on. */
    public static Inspectable runtimeStatistics() {
        Session s = CURRENT.get();
        return s == null || !s.statistics ? null : s.last;
    }

    /** Statistics of one statement: its text, compile and execute times and rows. */
    static class Stats implements Inspectable, Serializable {
        final String text;
        final long compile, execute;
        int rows;
        final boolean timing;
        boolean total;

        Stats(String text, long compile, long execute, int rows, boolean timing) {
            this.text = text;
            this.compile = compile;
            this.execute = execute;
            this.rows = rows;
            this.timing = timing;
        }

        public String getInspectableString() {
            return (total ? "Total: " : "Statement: ") + text.trim();
        }

        public Vector getInspectableChildren() {
            Vector v = new Vector();
            v.addElement("Statement Text: " + text.trim());
            if (timing) {
                v.addElement("Compile Time: " + compile + " ms");
                v.addElement("Execute Time: " + execute + " ms");
            }
            v.addElement("Rows: " + rows);
            return v;
        }

        public void showNode() { total = false; }

        public void showTotal() { total = true; }

        public String toString() { return getInspectableString(); }
    }

    static String store(Properties p) {
        StringWriter w = new StringWriter();
        try { p.store(w, null); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        return w.toString().replaceFirst("^#.*\\R", "");
    }

    static Properties load(String text) throws SQLException {
        try { return Catalog.properties(text); } catch (java.io.IOException e) { throw new SQLException(e); }
    }
}
