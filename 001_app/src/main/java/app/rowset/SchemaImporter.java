/*
 * Collects the source's table names first. For each table it then checks for interruption, reports
 * the name, builds a catalog table from the column metadata, saves it, optionally copies its rows
 * and reports progress. The connection and the listener must be set before importSchema runs.
 */
package app.rowset;

import app.catalog.Column;
import app.catalog.DbContainer;
import app.catalog.Table;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * Copies the tables of another JDBC database (names and columns, and their rows when importData is
 * set) into a DbContainer. Each table is built in the catalog model and saved through the container's
 * engine, as the table editor saves.
 * Progress and the outcome go to the listener; the caller runs importSchema on its own thread.
 */
public class SchemaImporter {
    /**
     * Source side only: metadata calls and SELECTs run here, while inserts go through the engine's
     * own connection.
     */
    Connection connection;
    String url;
    String driverClassName;
    String userName;
    String password;
    TaskListener listener;
    boolean importData;

    public Connection getConnection() { return connection; }
    public void setConnection(Connection connection) { this.connection = connection; }
    public void setUrl(String url) { this.url = url; }
    public void setDriverClassName(String driverClassName) { this.driverClassName = driverClassName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setPassword(String password) { this.password = password; }
    public void setImportData(boolean importData) { this.importData = importData; }
    public TaskListener getListener() { return listener; }
    public void setListener(TaskListener listener) { this.listener = listener; }

    /**
     * A table whose name the container already holds is skipped. A failing table ends the import
     * with the exception.
     */
    public void importSchema(DbContainer database) throws Exception {
        // The whole name list is read and its cursor closed before any per-table metadata call, so
        // two metadata result sets are never open together.
        DatabaseMetaData meta = connection.getMetaData();
        Vector names = new Vector();
        // Null catalog and schema with the pattern % select the tables of type TABLE in every
        // schema; views and system tables are left out.
        ResultSet rs = meta.getTables(null, null, "%", new String[] { "TABLE" });
        while (rs.next()) {
            names.addElement(new String[] { rs.getString("TABLE_SCHEM"), rs.getString("TABLE_NAME") });
        }
        rs.close();

        for (int i = 0; i < names.size(); i++) {
            // The check runs only between tables, so a table in progress finishes; on interruption
            // onFailure is sent and onSuccess never is.
            if (Thread.currentThread().isInterrupted()) {
                listener.onFailure(this, "interrupted");
                return;
            }
            String[] name = (String[]) names.elementAt(i);
            listener.onSendBackMessage(this, name[1]);
            // Tables are matched by name alone, so a table in a second schema with the same name
            // is skipped, yet still counted in progress.
            if (database.findTableByName(name[1]) == null) {
                Table table = new Table(name[1]);
                ResultSet cols = meta.getColumns(null, name[0], name[1], "%");
                while (cols.next()) {
                    Column column = new Column(cols.getString("COLUMN_NAME"));
                    column.setTypeName(typeName(cols.getInt("DATA_TYPE"), cols.getString("TYPE_NAME")));
                    int size = cols.getInt("COLUMN_SIZE");
                    // Character types take the size as their length. For types isFloatType
                    // accepts, a size of 10 with 2 decimal digits gives scale 10 and secondary
                    // scale 2. Other types drop the size.
                    if (column.isCharType()) {
                        column.setLength(size);
                    } else if (column.isFloatType()) {
                        column.setScale(size);
                        column.setSecondaryScale(cols.getInt("DECIMAL_DIGITS"));
                    }
                    // Only columnNoNulls yields NOT NULL; columnNullableUnknown is imported as
                    // NULL.
                    column.setNullableLabel(cols.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls ? "NOT NULL" : "NULL");
                    table.addColumn(column);
                }
                cols.close();
                // Columns are renumbered once all of them are in, before the table is added and
                // saved.
                table.renumberColumns();
                database.addTable(table);
                database.getEngine().saveTable(table);
                if (importData) {
                    copyRows(name, table, database);
                }
            }
            // With 4 tables, progress reads 25, 50, 75 and 100 percent, skipped tables included.
            listener.onProgress(this, (i + 1) * 100.0 / names.size(), name[1]);
        }
        listener.onSuccess(this, null);
    }

    /** The source table's rows, inserted into the new table with parameters. */
    void copyRows(String[] name, Table table, DbContainer database) throws Exception {
        // A driver without identifier quoting returns a space, which trim turns into an empty
        // quote, so names go unquoted.
        String q = connection.getMetaData().getIdentifierQuoteString().trim();
        Statement select = connection.createStatement();
        PreparedStatement insert = null;
        try {
            // With the quote ", schema APP and table T this reads SELECT * FROM "APP"."T"; a null
            // schema drops the prefix.
            ResultSet rows = select.executeQuery("SELECT * FROM "
                + (name[0] == null ? "" : q + name[0] + q + ".") + q + name[1] + q);
            int count = rows.getMetaData().getColumnCount();
            // There is one placeholder per source column, filled by position: 3 columns give
            // VALUES (?, ?, ?), so the target table must list its columns in source order.
            StringBuffer sql = new StringBuffer("INSERT INTO ").append(table.getDisplayPath()).append(" VALUES (?");
            for (int i = 1; i < count; i++) {
                sql.append(", ?");
            }
            insert = database.getEngine().getConnection().prepareStatement(sql.append(")").toString());
            while (rows.next()) {
                for (int i = 1; i <= count; i++) {
                    // Values pass as the source driver returns them, with one executeUpdate per
                    // row.
                    insert.setObject(i, rows.getObject(i));
                }
                insert.executeUpdate();
            }
            rows.close();
        } finally {
            if (insert != null) {
                insert.close();
            }
            select.close();
        }
    }

    /** The engine's name for a JDBC type; other types keep the source's own name. */
    static String typeName(int type, String sourceName) {
        // Types not listed keep the source's TYPE_NAME; for example, NUMERIC maps to DECIMAL and
        // FLOAT to DOUBLE PRECISION.
        switch (type) {
            case Types.CHAR: return "CHAR";
            case Types.VARCHAR: return "VARCHAR";
            case Types.LONGVARCHAR: case Types.CLOB: return "LONG VARCHAR";
            case Types.TINYINT: return "TINYINT";
            case Types.SMALLINT: return "SMALLINT";
            case Types.INTEGER: return "INTEGER";
            case Types.BIGINT: return "BIGINT";
            case Types.DECIMAL: case Types.NUMERIC: return "DECIMAL";
            case Types.REAL: return "REAL";
            case Types.FLOAT: case Types.DOUBLE: return "DOUBLE PRECISION";
            case Types.BIT: case Types.BOOLEAN: return "BOOLEAN";
            case Types.DATE: return "DATE";
            case Types.TIME: return "TIME";
            case Types.TIMESTAMP: return "TIMESTAMP";
            case Types.BINARY: case Types.VARBINARY: return "VARBINARY";
            case Types.LONGVARBINARY: case Types.BLOB: return "LONG VARBINARY";
            default: return sourceName;
        }
    }
}
