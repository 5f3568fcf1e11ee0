// Stand-in for the engine's jar file tool (engine stand-in; H2 does the SQL work): jar files kept in SYS.SYSFILES.
package COM.telvarel.tools;

import COM.telvarel.core.Session;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;

public class dbclasses {
    /** An SQL name: quoted keeps its case, unquoted is upper-cased. */
    static String sqlName(String n) {
        n = n.trim();
        return n.startsWith("\"") ? n.substring(1, n.length() - 1).replace("\"\"", "\"") : n.toUpperCase();
    }

    static byte[] read(String file) throws SQLException {
        try {
            return Files.readAllBytes(Paths.get(file));
        } catch (IOException e) {
            throw new SQLException("Cannot read jar file " + file + ": " + e, "XJ001", e);
        }
    }

    public static void addJar(String schema, String name, String file) throws SQLException {
        Session s = Session.require();
        if (s.query("SELECT FILEID FROM SYS.SYSFILES WHERE SCHEMAID = ? AND FILENAME = ?", sqlName(schema), sqlName(name)) != null)
            throw new SQLException("Jar file " + schema + "." + name + " already exists.", "X0Y32");
        s.update("INSERT INTO SYS.SYSFILES(FILEID, SCHEMAID, FILENAME, GENERATIONID, JAR) VALUES(?, ?, ?, 1, ?)",
            java.util.UUID.randomUUID().toString(), sqlName(schema), sqlName(name), read(file));
    }

    /**
     * The new bytes get the next generation. H2 keeps the methods its function aliases loaded, so
     * those aliases are dropped and load their classes afresh at their next call.
     */
    public static void replaceJar(String schema, String name, String file) throws SQLException {
        Session s = Session.require();
        if (s.update("UPDATE SYS.SYSFILES SET JAR = ?, GENERATIONID = GENERATIONID + 1 WHERE SCHEMAID = ? AND FILENAME = ?",
            read(file), sqlName(schema), sqlName(name)) == 0)
            throw new SQLException("Jar file " + schema + "." + name + " does not exist.", "42X94");
        for (java.util.Map.Entry<String, String[]> alias : s.db.aliases.entrySet()) {
            if (!alias.getValue()[0].equals("F")) continue;
            if (alias.getValue()[3] != null) s.update("DROP ALIAS IF EXISTS " + alias.getValue()[3]);
            s.db.aliases.remove(alias.getKey());
        }
    }

    public static void removeJar(String schema, String name) throws SQLException {
        if (Session.require().update("DELETE FROM SYS.SYSFILES WHERE SCHEMAID = ? AND FILENAME = ?", sqlName(schema), sqlName(name)) == 0)
            throw new SQLException("Jar file " + schema + "." + name + " does not exist.", "42X94");
    }
}
