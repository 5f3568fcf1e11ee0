// Stand-in for the engine's publications (engine stand-in; H2 does the SQL work): publications kept in SYS tables, copied to a file that a target database is built from; no replication between machines.
package COM.telvarel.core;

import COM.telvarel.database.Database;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    static final int F = Session.F;
    static final String Q = Session.Q;
    static final Pattern PUBLICATION = Pattern.compile("\\s*(CREATE|ALTER)\\s+PUBLICATION\\s+" + Q + "(.*)", F);
    static final Pattern DROP = Pattern.compile("\\s*DROP\\s+PUBLICATION\\s+" + Q + "\\s*", F);
    static final Pattern COPY = Pattern.compile("\\s*COPY\\s+PUBLICATION\\s+" + Q + "\\s*(?:\\((.*)\\))?\\s*TO\\s+FILE\\s+'((?:[^']|'')*)'\\s*", F);
    static final Pattern REFRESH = Pattern.compile("\\s*REFRESH\\s*", F);
    static final Pattern CLAUSE = Pattern.compile("\\b(ADD|DROP)\\s+(TARGET\\s+DATABASE\\s+PROPERTY|JAR\\s+FILE|FOREIGN\\s+KEY"
        + "|(?:METHOD|WORK|CLASS)\\s+ALIAS|AGGREGATE|TABLE|VIEW|STATEMENT|TRIGGER|INDEX|KEY|CHECK|CONSTRAINT)\\b", F);
    static final Pattern TABLE = Pattern.compile("\\s*" + Q + "\\s*(?:\\(([^)]*)\\))?\\s*(?:WHERE\\s+(.*?))?\\s*", F);
    static final Pattern PARAMETER = Pattern.compile("\\s*([\\w\"]+)\\s+([A-Za-z][\\w ]*?)\\s*(?:\\(\\s*(\\d+)\\s*(?:,\\s*(\\d+))?\\s*\\))?"
        + "(?:\\s+DEFAULT\\s+(.*))?\\s*", F);

    static boolean isSpecial(String sql) {
        return PUBLICATION.matcher(sql).matches() || DROP.matcher(sql).matches() || COPY.matcher(sql).matches()
            || REFRESH.matcher(sql).matches();
    }

    static void run(Session s, String sql) throws SQLException {
        Matcher m;
        if ((m = DROP.matcher(sql)).matches()) {
            String id = id(s, m.group(1));
            for (String t : new String[] { "SYSPUBITEMS", "SYSPUBCOLUMNS", "SYSPUBPARAMS", "SYSPUBPROPS", "SYSPUBS" })
                s.update("DELETE FROM SYS." + t + " WHERE PUBLICATIONID = ?", id);
        } else if ((m = PUBLICATION.matcher(sql)).matches()) {
            String id;
            if (m.group(1).equalsIgnoreCase("CREATE")) {
                String[] n = s.name(m.group(2));
                if (s.query("SELECT PUBLICATIONID FROM SYS.SYSPUBS WHERE SCHEMAID = ? AND PUBLICATIONNAME = ?", n[0], n[1]) != null)
                    throw new SQLException("Publication " + n[1] + " already exists.", "X0Y32");
                s.update("INSERT INTO SYS.SYSPUBS VALUES(?, ?, ?)", id = Session.newId(), n[1], n[0]);
            } else {
                id = id(s, m.group(2));
            }
            String body = m.group(3);
            Matcher c = CLAUSE.matcher(body);
            int start = c.find() ? c.start() : body.length();
            parameters(s, id, body.substring(0, start).trim());
            while (start < body.length()) {
                String op = c.group(1).toUpperCase(), kind = c.group(2).toUpperCase().replaceAll("\\s+", " ");
                int from = c.end();
                start = c.find() ? c.start() : body.length();
                clause(s, id, op.equals("ADD"), kind, body.substring(from, start).trim());
            }
        } else if ((m = COPY.matcher(sql)).matches()) {
            copy(s, id(s, m.group(1)), m.group(2), m.group(3).replace("''", "'"));
        }
    }

    static String id(Session s, String q) throws SQLException {
        String[] n = s.name(q);
        String id = s.query("SELECT PUBLICATIONID FROM SYS.SYSPUBS WHERE SCHEMAID = ? AND PUBLICATIONNAME = ?", n[0], n[1]);
        if (id == null) throw new SQLException("Publication " + n[0] + "." + n[1] + " does not exist.", "X0X81");
        return id;
    }

    /** The parameter list, with or without its parentheses: name, type, size and default of each. */
    static void parameters(Session s, String id, String list) throws SQLException {
        if (list.startsWith("(") && list.endsWith(")")) list = list.substring(1, list.length() - 1);
        for (String p : list.split(",(?![^(]*\\))|\\n")) {
            Matcher m = PARAMETER.matcher(p);
            if (p.trim().length() == 0 || !m.matches()) continue;
            String name = s.name(m.group(1))[1];
            s.update("DELETE FROM SYS.SYSPUBPARAMS WHERE PUBLICATIONID = ? AND COLUMNNAME = ?", id, name);
            s.update("INSERT INTO SYS.SYSPUBPARAMS(PUBLICATIONID, COLUMNNAME, COLUMNNUMBER, COLUMNDATATYPE, COLUMNLENGTH, COLUMNSCALE,"
                + " COLUMNDEFAULT) VALUES(?, ?, (SELECT COUNT(*) + 1 FROM SYS.SYSPUBPARAMS WHERE PUBLICATIONID = ?), ?, ?, ?, ?)",
                id, name, id, m.group(2).trim().toUpperCase(), m.group(3), m.group(4), m.group(5));
        }
    }

    static void clause(Session s, String id, boolean add, String kind, String text) throws SQLException {
        if (kind.equals("TARGET DATABASE PROPERTY")) {
            int e = text.indexOf('=');
            String name = (e < 0 ? text : text.substring(0, e)).trim(), value = e < 0 ? null : text.substring(e + 1).trim();
            s.update("DELETE FROM SYS.SYSPUBPROPS WHERE PUBLICATIONID = ? AND NAME = ?", id, name);
            if (add) s.update("INSERT INTO SYS.SYSPUBPROPS VALUES(?, ?, ?)", id, name,
                value.startsWith("'") ? value.substring(1, value.length() - 1).replace("''", "'") : value);
            return;
        }
        if (kind.equals("TABLE")) {
            Matcher m = TABLE.matcher(text);
            if (!m.matches()) throw new SQLException("Cannot read the table clause: " + text, "42X01");
            String[] t = s.table(m.group(1));
            String table = t[0] + "." + t[1];
            s.update("DELETE FROM SYS.SYSPUBITEMS WHERE PUBLICATIONID = ? AND (ITEMID = ? AND ITEMTYPE = 'T' OR TABLEID = ?)", id, table, table);
            s.update("DELETE FROM SYS.SYSPUBCOLUMNS WHERE PUBLICATIONID = ? AND TABLEID = ?", id, table);
            if (!add) return;
            String where = m.group(3);
            if (where != null && where.startsWith("(") && where.endsWith(")")) where = where.substring(1, where.length() - 1);
            s.update("INSERT INTO SYS.SYSPUBITEMS(PUBLICATIONID, ITEMTYPE, ITEMID, RESTRICTION) VALUES(?, 'T', ?, ?)", id, table, where);
            String columns = "SELECT ?, ?, ORDINAL_POSITION FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?";
            if (m.group(2) == null) s.update("INSERT INTO SYS.SYSPUBCOLUMNS " + columns, id, table, t[0], t[1]);
            else for (String c : m.group(2).split(","))
                if (s.update("INSERT INTO SYS.SYSPUBCOLUMNS " + columns + " AND COLUMN_NAME = ?", id, table, t[0], t[1], s.name(c.trim())[1]) == 0)
                    throw new SQLException("Column " + c.trim() + " is not in table " + table + ".", "42X14");
            return;
        }
        String[] n = s.name(text);
        String type, item = null, table = null;
        if (kind.equals("VIEW")) {
            String[] v = s.table(text);
            type = "V";
            item = v[0] + "." + v[1];
        } else if (kind.equals("STATEMENT")) {
            type = "S";
            item = s.query("SELECT STMTID FROM SYS.SYSSTATEMENTS WHERE SCHEMAID = ? AND STMTNAME = ?", n[0], n[1]);
        } else if (kind.equals("TRIGGER")) {
            type = "G";
            item = s.query("SELECT TRIGGERID FROM SYS.SYSTRIGGERS WHERE SCHEMAID = ? AND TRIGGERNAME = ?", n[0], n[1]);
        } else if (kind.equals("JAR FILE")) {
            type = "J";
            item = s.query("SELECT FILEID FROM SYS.SYSFILES WHERE SCHEMAID = ? AND FILENAME = ?", n[0], n[1]);
        } else if (kind.endsWith("ALIAS") || kind.equals("AGGREGATE")) {
            type = "A";
            item = s.query("SELECT ALIASID FROM SYS.SYSALIASES WHERE ALIAS = ?", n[1]);
        } else if (kind.equals("INDEX")) {
            type = "I";
            table = s.query("SELECT TABLEID FROM SYS.SYSCONGLOMERATES WHERE SCHEMAID = ? AND CONGLOMERATENAME = ?", n[0], n[1]);
        } else {
            String c = s.query("SELECT TYPE FROM SYS.SYSCONSTRAINTS WHERE SCHEMAID = ? AND CONSTRAINTNAME = ?", n[0], n[1]);
            type = c == null ? null : c.equals("P") || c.equals("U") ? "K" : c;
            table = s.query("SELECT TABLEID FROM SYS.SYSCONSTRAINTS WHERE SCHEMAID = ? AND CONSTRAINTNAME = ?", n[0], n[1]);
        }
        if (item == null && table == null) throw new SQLException(kind + " " + n[0] + "." + n[1] + " does not exist.", "42X94");
        s.update("DELETE FROM SYS.SYSPUBITEMS WHERE PUBLICATIONID = ? AND ITEMTYPE = ? AND (ITEMID = ? OR TABLEID = ? AND ITEMNAME = ?)",
            id, type, item, table, n[1]);
        if (add) s.update("INSERT INTO SYS.SYSPUBITEMS(PUBLICATIONID, ITEMTYPE, ITEMID, TABLEID, ITEMNAME) VALUES(?, ?, ?, ?, ?)",
            id, type, item, table, n[1]);
    }

    /**
     * Writes the publication to a file: the statements that build its schemas, tables, views,
     * aliases (not the system aliases every database has), jar files, statements and triggers, and the rows each table clause selects (its
     * restriction with the parameters' values put in).
     */
    static void copy(Session s, String id, String values, String file) throws SQLException {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        for (Object[] p : rows(s.h2, "SELECT COLUMNNAME, COLUMNDEFAULT FROM SYS.SYSPUBPARAMS WHERE PUBLICATIONID = ?", id))
            params.put((String) p[0], (String) p[1]);
        if (values != null)
            for (String v : values.split(",(?=(?:[^']*'[^']*')*[^']*$)")) {
                int e = v.indexOf('=');
                if (e > 0) params.put(s.name(v.substring(0, e).trim())[1], v.substring(e + 1).trim());
            }
        List<Object> out = new ArrayList<>();
        Connection c = s.h2;
        try (PreparedStatement items = c.prepareStatement("SELECT ITEMTYPE, ITEMID, RESTRICTION FROM SYS.SYSPUBITEMS WHERE PUBLICATIONID = ?"
            + " ORDER BY POSITION(ITEMTYPE, 'TVJASG')")) {
            items.setString(1, id);
            try (ResultSet r = items.executeQuery()) {
                while (r.next()) {
                    String type = r.getString(1), item = r.getString(2);
                    if (type.equals("T")) table(s, id, item, r.getString(3), params, out);
                    else if (type.equals("V")) out.add(s.query("SELECT 'CREATE VIEW \"' || TABLE_SCHEMA || '\".\"' || TABLE_NAME || '\" AS ' ||"
                        + " VIEW_DEFINITION FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_SCHEMA || '.' || TABLE_NAME = ?", item));
                    else if (type.equals("J")) out.add(new Object[] { "INSERT INTO SYS.SYSFILES VALUES(?, ?, ?, ?, ?)",
                        rows(c, "SELECT * FROM SYS.SYSFILES WHERE FILEID = ?", item) });
                    else if (type.equals("A") && s.query("SELECT ALIASID FROM SYS.SYSALIASES WHERE ALIASID = ? AND NOT SYSTEMALIAS", item) != null) out.add(s.query("SELECT 'CREATE ' || CASE ALIASTYPE WHEN 'M' THEN 'METHOD ALIAS '"
                        + " WHEN 'W' THEN 'WORK ALIAS ' WHEN 'C' THEN 'CLASS ALIAS ' ELSE 'AGGREGATE ' END || ALIAS || ' FOR ' ||"
                        + " JAVACLASSNAME || COALESCE('.' || METHODNAME, '') || COALESCE(', ' || TARGETCLASSNAME || '.' || TARGETMETHODNAME, '')"
                        + " FROM SYS.SYSALIASES WHERE ALIASID = ?", item));
                    else if (type.equals("S")) out.add(s.query("SELECT 'CREATE STATEMENT \"' || SCHEMAID || '\".\"' || STMTNAME || '\" AS ' || TEXT"
                        + " FROM SYS.SYSSTATEMENTS WHERE STMTID = ?", item));
                    else if (type.equals("G")) out.add(s.query("SELECT 'CREATE TRIGGER \"' || r.SCHEMAID || '\".\"' || r.TRIGGERNAME || '\" '"
                        + " || CASE r.FIRINGTIME WHEN 'A' THEN 'AFTER ' ELSE 'BEFORE ' END || CASE r.EVENT WHEN 'I' THEN 'INSERT'"
                        + " WHEN 'D' THEN 'DELETE' ELSE 'UPDATE' END || ' ON \"' || t.SCHEMANAME || '\".\"' || t.TABLENAME || '\"'"
                        + " || CASE WHEN r.OLDREFERENCINGNAME IS NULL AND r.NEWREFERENCINGNAME IS NULL THEN '' ELSE ' REFERENCING' END"
                        + " || COALESCE(' OLD AS ' || r.OLDREFERENCINGNAME, '') || COALESCE(' NEW AS ' || r.NEWREFERENCINGNAME, '')"
                        + " || CASE r.TYPE WHEN 'R' THEN ' FOR EACH ROW ' ELSE ' FOR EACH STATEMENT ' END || r.TRIGGERDEFINITION"
                        + " FROM SYS.SYSTRIGGERS r JOIN SYS.SYSTABLES t ON t.TABLEID = r.TABLEID WHERE r.TRIGGERID = ?", item));
                }
            }
        }
        try (ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(file))) {
            o.writeObject(out);
        } catch (IOException e) {
            throw new SQLException("Cannot write " + file + ": " + e, "XJ001", e);
        }
    }

    static void table(Session s, String id, String table, String where, java.util.Map<String, String> params, List<Object> out)
        throws SQLException {
        StringBuilder cols = new StringBuilder(), defs = new StringBuilder(), marks = new StringBuilder();
        String schema = null, name = null;
        try (PreparedStatement ps = s.h2.prepareStatement("SELECT c.TABLE_SCHEMA, c.TABLE_NAME, c.COLUMN_NAME, c.DATA_TYPE,"
            + " c.CHARACTER_MAXIMUM_LENGTH, c.NUMERIC_PRECISION, c.NUMERIC_SCALE, c.IS_NULLABLE FROM INFORMATION_SCHEMA.COLUMNS c"
            + " JOIN SYS.SYSPUBCOLUMNS p ON p.TABLEID = c.TABLE_SCHEMA || '.' || c.TABLE_NAME AND p.COLUMNNUMBER = c.ORDINAL_POSITION"
            + " WHERE p.PUBLICATIONID = ? AND p.TABLEID = ? ORDER BY c.ORDINAL_POSITION")) {
            ps.setString(1, id);
            ps.setString(2, table);
            try (ResultSet r = ps.executeQuery()) {
                while (r.next()) {
                    schema = r.getString(1);
                    name = r.getString(2);
                    String sep = cols.length() > 0 ? ", " : "", t = r.getString(4);
                    cols.append(sep).append('"').append(r.getString(3)).append('"');
                    marks.append(sep).append('?');
                    defs.append(sep).append('"').append(r.getString(3)).append("\" ").append(t)
                        .append(t.contains("CHAR") || t.contains("BINARY") && !t.contains("LARGE") ? "(" + r.getLong(5) + ")"
                            : t.equals("NUMERIC") ? "(" + r.getInt(6) + ", " + r.getInt(7) + ")" : "")
                        .append(r.getString(8).equals("NO") ? " NOT NULL" : "");
                }
            }
        }
        if (name == null) return;
        String q = "\"" + schema + "\".\"" + name + "\"";
        String keys = s.query("SELECT LISTAGG('\"' || k.COLUMN_NAME || '\"', ', ') WITHIN GROUP (ORDER BY k.ORDINAL_POSITION)"
            + " FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS t JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE k ON k.CONSTRAINT_SCHEMA ="
            + " t.CONSTRAINT_SCHEMA AND k.CONSTRAINT_NAME = t.CONSTRAINT_NAME WHERE t.CONSTRAINT_TYPE = 'PRIMARY KEY'"
            + " AND t.TABLE_SCHEMA = ? AND t.TABLE_NAME = ?", schema, name);
        out.add("CREATE SCHEMA IF NOT EXISTS \"" + schema + "\"");
        out.add("CREATE TABLE " + q + "(" + defs + (keys != null && containsAll(cols.toString(), keys) ? ", PRIMARY KEY(" + keys + ")" : "") + ")");
        if (where != null)
            for (java.util.Map.Entry<String, String> p : params.entrySet())
                where = where.replaceAll("(?i)(?<![\\w.\"])" + Pattern.quote(p.getKey()) + "(?![\\w\"])",
                    java.util.regex.Matcher.quoteReplacement(p.getValue() == null ? "NULL" : p.getValue()));
        out.add(new Object[] { "INSERT INTO " + q + "(" + cols + ") VALUES(" + marks + ")",
            rows(s.proxy, "SELECT " + cols + " FROM " + q + (where == null ? "" : " WHERE " + where)) });
    }

    static boolean containsAll(String cols, String keys) {
        for (String k : keys.split(", ")) if (!(", " + cols + ", ").contains(", " + k + ", ")) return false;
        return true;
    }

    static ArrayList<Object[]> rows(Connection c, String sql, Object... args) throws SQLException {
        ArrayList<Object[]> rows = new ArrayList<>();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet r = ps.executeQuery()) {
                while (r.next()) {
                    Object[] row = new Object[r.getMetaData().getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = r.getObject(i + 1);
                        if (row[i] instanceof java.sql.Blob) row[i] = r.getBytes(i + 1);
                        if (row[i] instanceof java.sql.Clob) row[i] = r.getString(i + 1);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Makes the database a source: its publication tables and the source property. */
    static void convertToSource(Database db) throws SQLException {
        try (Connection c = Session.connect(db, null); Statement st = c.createStatement()) {
            for (String sql : SQL) st.execute(sql);
            st.execute("CALL PropertyInfo.setDatabaseProperty('" + JDBCDriver.PROPERTY_PREFIX + "database.source', 'true')");
        }
    }

    /** Builds a new database from a file written by COPY PUBLICATION, and marks it a target. */
    @SuppressWarnings("unchecked")
    static void createTarget(Database db, String file) throws SQLException {
        List<Object> in;
        try (ObjectInputStream o = new ObjectInputStream(new FileInputStream(file))) {
            in = (List<Object>) o.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new SQLException("Cannot read publication file " + file + ": " + e, "XJ001", e);
        }
        try (Connection c = Session.connect(db, null); Statement st = c.createStatement()) {
            for (Object x : in) {
                if (x instanceof String) {
                    st.execute((String) x);
                    continue;
                }
                Object[] insert = (Object[]) x;
                try (PreparedStatement ps = c.prepareStatement((String) insert[0])) {
                    for (Object[] row : (List<Object[]>) insert[1]) {
                        for (int i = 0; i < row.length; i++) ps.setObject(i + 1, row[i]);
                        ps.executeUpdate();
                    }
                }
            }
            st.execute("CALL PropertyInfo.setDatabaseProperty('" + JDBCDriver.PROPERTY_PREFIX + "database.target', 'true')");
        }
    }
}
