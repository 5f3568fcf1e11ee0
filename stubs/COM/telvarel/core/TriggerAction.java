// Stand-in for the engine's trigger execution (engine stand-in; H2 does the SQL work): the H2 trigger that runs a trigger's stored action while the trigger is enabled.
package COM.telvarel.core;

import COM.telvarel.types.ReferencedColumnsDescriptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs as an H2 trigger that reads its stored action text, REFERENCING names, state and referenced
 * columns by trigger id, with auto-commit off during the action. It skips the action when no row
 * is found, when the state is not "E", or when an update lists referenced columns and none of them
 * changed. Otherwise it binds OLD/NEW column references as parameters and executes the action.
 */
public class TriggerAction implements org.h2.api.Trigger {
    String schema, name, table;

    public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before, int type) {
        schema = schemaName;
        name = triggerName;
        table = tableName;
    }

    /** H2 hands a statement trigger its session with auto-commit on: the action runs with it off, since nothing may commit inside a trigger. */
    public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
        org.h2.engine.Session h = ((org.h2.jdbc.JdbcConnection) conn).getSession();
        boolean autoCommit = h.getAutoCommit();
        h.setAutoCommit(false);
        try {
            act(conn, oldRow, newRow);
        } finally {
            h.setAutoCommit(autoCommit);
        }
    }

    /** The H2 trigger is named by the trigger's id. Runs the action with OLD/NEW column references (by the REFERENCING names) bound from the changed row. */
    void act(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
        String action, oldName, newName, state;
        Object columns;
        try (PreparedStatement ps = conn.prepareStatement("SELECT s.TEXT, r.OLDREFERENCINGNAME, r.NEWREFERENCINGNAME, r.STATE,"
            + " r.REFERENCEDCOLUMNS FROM SYS.SYSTRIGGERS r JOIN SYS.SYSSTATEMENTS s ON s.STMTID = r.ACTIONSTMTID"
            + " WHERE r.TRIGGERID = ?")) {
            ps.setString(1, name);
            try (ResultSet r = ps.executeQuery()) {
                if (!r.next()) return;
                action = r.getString(1);
                oldName = r.getString(2);
                newName = r.getString(3);
                state = r.getString(4);
                columns = r.getObject(5);
            }
        }
        if (!"E".equals(state)) return;
        if (oldRow != null && newRow != null && columns instanceof ReferencedColumnsDescriptor) {
            int[] p = ((ReferencedColumnsDescriptor) columns).getReferencedColumnPositions();
            boolean changed = p.length == 0;
            for (int i : p) changed |= !Objects.equals(oldRow[i - 1], newRow[i - 1]);
            if (!changed) return;
        }
        List<String> names = new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS"
            + " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION")) {
            ps.setString(1, schema);
            ps.setString(2, table);
            try (ResultSet r = ps.executeQuery()) { while (r.next()) names.add(r.getString(1)); }
        }
        List<Object> values = new ArrayList<>();
        StringBuffer sql = new StringBuffer();
        Matcher m = Pattern.compile("\\b([\\w\"]+)\\s*\\.\\s*([\\w\"]+)").matcher(action);
        while (m.find()) {
            String ref = m.group(1), col = m.group(2);
            Object[] row = ref.equalsIgnoreCase(oldName) ? oldRow : ref.equalsIgnoreCase(newName) ? newRow : null;
            int i = row == null ? -1 : names.indexOf(col.startsWith("\"") ? col.substring(1, col.length() - 1) : col.toUpperCase());
            if (i < 0) continue;
            values.add(row[i]);
            m.appendReplacement(sql, "?");
        }
        m.appendTail(sql);
        Session s = Session.current();
        try (PreparedStatement ps = conn.prepareStatement(s == null ? sql.toString() : s.translate(sql.toString()))) {
            for (int i = 0; i < values.size(); i++) ps.setObject(i + 1, values.get(i));
            ps.execute();
        }
    }

    public void close() {
    }

    public void remove() {
    }
}
