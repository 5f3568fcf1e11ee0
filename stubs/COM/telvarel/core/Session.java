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
        { "\\bSERIALIZE\\s*\\(\\s*[\\w.$]+\\s*\\)", "JAVA_OBJECT" }, { "\\bRUNTIMESTATISTICS\\s*\\(", "SYS.RUNTIMESTATISTICS(" },
    };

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
                    if (n.equals("prepareStatement") || n.equals("prepareCall")) {
                        String sql = (String) a[0];
                        if (isSpecial(sql)) return wrap(m.getReturnType(), null, sql);
                        a[0] = translate(sql);
                        long t = System.nanoTime();
                        Object ps = m.invoke(target, a);
                        Handler h = new Handler(ps, null);
                        h.compiled = System.nanoTime() - t;
                        h.text = sql;
                        return Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] { m.getReturnType() }, h);
                    }
                    return m.invoke(target, a);
                }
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
                    record(text, compiled, System.nanoTime() - t, r);
                    return r instanceof ResultSet ? wrap(ResultSet.class, r, null) : r;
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
                if (n.equals("getColumnName") && target instanceof ResultSetMetaData) n = "getColumnLabel";
                Object r = (n == m.getName() ? m : ResultSetMetaData.class.getMethod(n, int.class)).invoke(target, a);
                Class<?> t = m.getReturnType();
                return r != null && (t == ResultSet.class || t == ResultSetMetaData.class) ? wrap(t, r, null) : r;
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

    void record(String sql, long compile, long execute, Object result) {
        if (!statistics || sql == null || sql.toUpperCase().contains("RUNTIMESTATISTICS")) return;
        last = new Stats(sql, compile / 1000000, execute / 1000000, result instanceof Integer ? (Integer) result : -1, timing);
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
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(function(m.group(1), m.group(2)) + "("));
        m.appendTail(b);
        sql = b.toString();
        if (!db.aliases.isEmpty()) {
            b = new StringBuffer();
            m = NAME_CALL.matcher(sql);
            while (m.find()) {
                String[] alias = db.aliases.get(m.group(1).toUpperCase());
                String r = m.group();
                if (alias != null && alias[0].equals("C") && m.group(3) != null) r = function(alias[1], m.group(3)) + "(";
                else if (alias != null && alias[0].equals("M") && m.group(3) == null) r = "PUBLIC.\"" + m.group(1).toUpperCase() + "\"(";
                m.appendReplacement(b, Matcher.quoteReplacement(r));
            }
            m.appendTail(b);
            sql = b.toString();
        }
        for (String[] r : REWRITES) sql = Pattern.compile(r[0], F).matcher(sql).replaceAll(r[1]);
        return sql;
    }

    /** The H2 function alias for a static Java method, created the first time it is called. */
    String function(String cls, String method) throws SQLException {
        String f = "SYS.\"" + cls + "." + method + "\"";
        if (db.aliases.containsKey(f)) return f;
        try (Statement st = h2.createStatement()) {
            st.execute("CREATE ALIAS IF NOT EXISTS " + f + " FOR '" + cls + "." + method + "'");
        }
        db.aliases.put(f, new String[] { "F", cls, method });
        return f;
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

    String query(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = h2.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet r = ps.executeQuery()) { return r.next() ? r.getString(1) : null; }
        }
    }

    int update(String sql, Object... args) throws SQLException {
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

    boolean isSpecial(String sql) {
        for (Pattern p : new Pattern[] { CREATE_STATEMENT, DROP_STATEMENT, ALTER_STATEMENT, SET_STATISTICS })
            if (p.matcher(sql).matches()) return true;
        return false;
    }

    void run(String sql) throws SQLException {
        Matcher m;
        if ((m = CREATE_STATEMENT.matcher(sql)).matches()) {
            String[] n = name(m.group(1));
            if (query("SELECT STMTID FROM SYS.SYSSTATEMENTS WHERE SCHEMAID = ? AND STMTNAME = ?", n[0], n[1]) != null)
                throw new SQLException("Statement " + n[0] + "." + n[1] + " already exists.", "X0X80");
            compile(m.group(2));
            update("INSERT INTO SYS.SYSSTATEMENTS(STMTID, STMTNAME, SCHEMAID, TEXT, LASTCOMPILED, COMPILATIONSCHEMAID)"
                + " VALUES(?, ?, ?, ?, CURRENT_TIMESTAMP, ?)", newId(), n[1], n[0], m.group(2), h2.getSchema());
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
        final int rows;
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
            v.addElement(rows < 0 ? "Rows: result set" : "Rows: " + rows);
            return v;
        }

        public void showNode() { total = false; }

        public void showTotal() { total = true; }

        public String toString() { return getInspectableString(); }
    }

    static String store(Properties p) {
        StringWriter w = new StringWriter();
        try { p.store(w, null); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        return w.toString();
    }

    static Properties load(String text) throws SQLException {
        try { return Catalog.properties(text); } catch (java.io.IOException e) { throw new SQLException(e); }
    }
}
