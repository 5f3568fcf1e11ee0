// Stand-in for the engine's SYS catalog (engine stand-in; H2 does the SQL work): the SYS tables kept by the stand-in, SYS views over H2's INFORMATION_SCHEMA, and the functions they use.
package COM.telvarel.core;

import COM.telvarel.types.IndexDescriptor;
import COM.telvarel.types.ReferencedColumnsDescriptor;

import java.io.StringReader;
import java.util.Properties;

public class Catalog {
    static final String C = "COM.telvarel.core.Catalog.";
    /** Ids are strings: schema name, or schema name and object name joined by a dot. */
    static String id(String s, String n) { return s + "||'.'||" + n; }

    /** Column positions (1-based, in key order) of a key, index or constraint, as a comma list. */
    static String positions(String from, String keyCond, String order) {
        return "(SELECT LISTAGG(CAST(c.ORDINAL_POSITION AS VARCHAR), ',') WITHIN GROUP (ORDER BY " + order + ") FROM " + from
            + " k JOIN INFORMATION_SCHEMA.COLUMNS c ON c.TABLE_SCHEMA = k.TABLE_SCHEMA AND c.TABLE_NAME = k.TABLE_NAME"
            + " AND c.COLUMN_NAME = k.COLUMN_NAME WHERE " + keyCond + ")";
    }

    static final String[] SQL = {
        "CREATE SCHEMA IF NOT EXISTS SYS",
        "CREATE SCHEMA IF NOT EXISTS APP",
        "CREATE ALIAS IF NOT EXISTS SYS.INDEXDESCRIPTOR FOR '" + C + "indexDescriptor'",
        "CREATE ALIAS IF NOT EXISTS SYS.REFERENCEDCOLUMNS FOR '" + C + "referencedColumns'",
        "CREATE ALIAS IF NOT EXISTS SYS.PROPERTIESOF FOR '" + C + "properties'",
        // Deterministic, so H2 folds a call with constant arguments into a value of the result's own type.
        "DROP ALIAS IF EXISTS SYS.CALLJAVA", "CREATE ALIAS SYS.CALLJAVA DETERMINISTIC FOR '" + C + "callJava'",
        "CREATE ALIAS IF NOT EXISTS SYS.RUNTIMESTATISTICS FOR 'COM.telvarel.core.Session.runtimeStatistics'",
        "CREATE TABLE IF NOT EXISTS SYS.SYSPROPERTIES(NAME VARCHAR(256) PRIMARY KEY, VAL VARCHAR)",
        "CREATE TABLE IF NOT EXISTS SYS.SYSSTATEMENTS(STMTID VARCHAR(40) PRIMARY KEY, STMTNAME VARCHAR(128) NOT NULL,"
            + " SCHEMAID VARCHAR(128) NOT NULL, TYPE CHAR(1) DEFAULT 'S', VALID BOOLEAN DEFAULT TRUE, TEXT VARCHAR,"
            + " LASTCOMPILED TIMESTAMP, COMPILATIONSCHEMAID VARCHAR(128), UNIQUE(SCHEMAID, STMTNAME))",
        "CREATE TABLE IF NOT EXISTS SYS.SYSTRIGGERS(TRIGGERID VARCHAR(40) PRIMARY KEY, TRIGGERNAME VARCHAR(128) NOT NULL,"
            + " SCHEMAID VARCHAR(128) NOT NULL, CREATIONTIMESTAMP TIMESTAMP, EVENT CHAR(1), FIRINGTIME CHAR(1), TYPE CHAR(1),"
            + " STATE CHAR(1), TABLEID VARCHAR(300), ACTIONSTMTID VARCHAR(40), REFERENCEDCOLUMNS JAVA_OBJECT,"
            + " TRIGGERDEFINITION VARCHAR, REFERENCINGOLD BOOLEAN, REFERENCINGNEW BOOLEAN, REFERENCINGNAME VARCHAR(128),"
            + " OLDREFERENCINGNAME VARCHAR(128), NEWREFERENCINGNAME VARCHAR(128),"
            + " UNIQUE(SCHEMAID, TRIGGERNAME))",
        "CREATE TABLE IF NOT EXISTS SYS.SYSALIASES(ALIASID VARCHAR(40) PRIMARY KEY, ALIAS VARCHAR(128) NOT NULL UNIQUE,"
            + " SCHEMAID VARCHAR(128) DEFAULT 'APP', JAVACLASSNAME VARCHAR(256), METHODNAME VARCHAR(128),"
            + " TARGETCLASSNAME VARCHAR(256), TARGETMETHODNAME VARCHAR(128), ALIASTYPE CHAR(1), SYSTEMALIAS BOOLEAN DEFAULT FALSE)",
        "MERGE INTO SYS.SYSALIASES(ALIASID, ALIAS, JAVACLASSNAME, ALIASTYPE, SYSTEMALIAS)"
            + " KEY(ALIAS) VALUES('PROPERTYINFO', 'PROPERTYINFO', 'COM.telvarel.database.PropertyInfo', 'C', TRUE)",
        "CREATE TABLE IF NOT EXISTS SYS.SYSFILES(FILEID VARCHAR(40) PRIMARY KEY, SCHEMAID VARCHAR(128) NOT NULL,"
            + " FILENAME VARCHAR(256) NOT NULL, GENERATIONID BIGINT NOT NULL, JAR BLOB, UNIQUE(SCHEMAID, FILENAME))",
        "CREATE TABLE IF NOT EXISTS SYS.SYSSTORAGE(SCHEMANAME VARCHAR(128), NAME VARCHAR(128), PROPS VARCHAR,"
            + " LOCKGRANULARITY CHAR(1), PRIMARY KEY(SCHEMANAME, NAME))",
        "CREATE OR REPLACE VIEW SYS.SYSTYPES(TYPE_NAME) AS VALUES ('BIGINT'), ('BIT'), ('BOOLEAN'), ('CHAR'), ('DATE'),"
            + " ('DECIMAL'), ('DOUBLE PRECISION'), ('FLOAT'), ('INTEGER'), ('LONG VARBINARY'), ('LONG VARCHAR'), ('NUMERIC'),"
            + " ('REAL'), ('SERIALIZE'), ('SMALLINT'), ('TIME'), ('TIMESTAMP'), ('TINYINT'), ('VARBINARY'), ('VARCHAR')",
        "CREATE OR REPLACE VIEW SYS.SYSSCHEMAS(SCHEMAID, SCHEMANAME) AS SELECT SCHEMA_NAME, SCHEMA_NAME"
            + " FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME <> 'INFORMATION_SCHEMA'",
        "CREATE OR REPLACE VIEW SYS.SYSTABLES(TABLEID, TABLENAME, TABLETYPE, SCHEMAID, SCHEMANAME, LOCKGRANULARITY) AS SELECT "
            + id("t.TABLE_SCHEMA", "t.TABLE_NAME") + ", t.TABLE_NAME, CASE WHEN t.TABLE_SCHEMA = 'SYS' THEN 'S'"
            + " WHEN t.TABLE_TYPE = 'VIEW' THEN 'V' ELSE 'T' END, t.TABLE_SCHEMA, t.TABLE_SCHEMA, COALESCE(s.LOCKGRANULARITY, 'R')"
            + " FROM INFORMATION_SCHEMA.TABLES t LEFT JOIN SYS.SYSSTORAGE s ON s.SCHEMANAME = t.TABLE_SCHEMA AND s.NAME = t.TABLE_NAME"
            + " WHERE t.TABLE_SCHEMA <> 'INFORMATION_SCHEMA'",
        "CREATE OR REPLACE VIEW SYS.SYSVIEWS(TABLEID, VIEWDEFINITION, SCHEMAID) AS SELECT " + id("TABLE_SCHEMA", "TABLE_NAME")
            + ", 'CREATE VIEW ' || TABLE_NAME || ' AS ' || VIEW_DEFINITION, TABLE_SCHEMA FROM INFORMATION_SCHEMA.VIEWS",
        "CREATE OR REPLACE VIEW SYS.SYSCOLUMNS(REFERENCEID, COLUMNNAME, COLUMNNUMBER, COLUMNDATATYPE, COLUMNLENGTH, COLUMNSCALE,"
            + " ISNULLABLE, COLUMNDEFAULT, AUTOINCREMENT, AUTOINCREMENTSTART, AUTOINCREMENTINC, REMARKS) AS SELECT "
            + id("TABLE_SCHEMA", "TABLE_NAME") + ", COLUMN_NAME, CAST(ORDINAL_POSITION AS INT), CASE DATA_TYPE"
            + " WHEN 'CHARACTER VARYING' THEN CASE WHEN CHARACTER_MAXIMUM_LENGTH >= 1000000000 THEN 'LONG VARCHAR' ELSE 'VARCHAR' END"
            + " WHEN 'CHARACTER' THEN 'CHAR' WHEN 'CHARACTER LARGE OBJECT' THEN 'LONG VARCHAR'"
            + " WHEN 'BINARY LARGE OBJECT' THEN 'LONG VARBINARY' WHEN 'BINARY VARYING' THEN 'VARBINARY'"
            + " WHEN 'JAVA_OBJECT' THEN 'SERIALIZE' WHEN 'NUMERIC' THEN 'DECIMAL' ELSE DATA_TYPE END,"
            + " CAST(CASE WHEN CHARACTER_MAXIMUM_LENGTH < 1000000000 THEN CHARACTER_MAXIMUM_LENGTH ELSE DECLARED_NUMERIC_PRECISION END AS INT),"
            + " CAST(DECLARED_NUMERIC_SCALE AS INT), IS_NULLABLE = 'YES', COLUMN_DEFAULT, IS_IDENTITY = 'YES',"
            + " CAST(IDENTITY_START AS BIGINT), CAST(IDENTITY_INCREMENT AS BIGINT), REMARKS FROM INFORMATION_SCHEMA.COLUMNS",
        "CREATE OR REPLACE VIEW SYS.SYSCONGLOMERATES(CONGLOMERATEID, CONGLOMERATENAME, TABLEID, SCHEMAID, SCHEMANAME, ISINDEX,"
            + " ISCONSTRAINT, DESCRIPTOR) AS SELECT " + id("i.INDEX_SCHEMA", "i.INDEX_NAME") + ", i.INDEX_NAME, "
            + id("i.TABLE_SCHEMA", "i.TABLE_NAME") + ", i.INDEX_SCHEMA, i.INDEX_SCHEMA, TRUE, i.IS_GENERATED,"
            + " SYS.INDEXDESCRIPTOR(i.INDEX_TYPE_NAME <> 'INDEX', "
            + positions("INFORMATION_SCHEMA.INDEX_COLUMNS", "k.INDEX_SCHEMA = i.INDEX_SCHEMA AND k.INDEX_NAME = i.INDEX_NAME", "k.ORDINAL_POSITION")
            + ") FROM INFORMATION_SCHEMA.INDEXES i",
        "CREATE OR REPLACE VIEW SYS.SYSCONSTRAINTS(CONSTRAINTID, TABLEID, CONSTRAINTNAME, TYPE, SCHEMAID, SCHEMANAME, STATE,"
            + " CONGLOMERATENAME, DESCRIPTOR) AS SELECT " + id("t.CONSTRAINT_SCHEMA", "t.CONSTRAINT_NAME") + ", "
            + id("t.TABLE_SCHEMA", "t.TABLE_NAME") + ", t.CONSTRAINT_NAME, CASE t.CONSTRAINT_TYPE WHEN 'PRIMARY KEY' THEN 'P'"
            + " WHEN 'UNIQUE' THEN 'U' WHEN 'FOREIGN KEY' THEN 'F' ELSE 'C' END, t.CONSTRAINT_SCHEMA, t.CONSTRAINT_SCHEMA, 'E',"
            + " COALESCE(t.INDEX_NAME, t.CONSTRAINT_NAME), SYS.INDEXDESCRIPTOR(t.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE'), "
            + positions("INFORMATION_SCHEMA.KEY_COLUMN_USAGE", "k.CONSTRAINT_SCHEMA = t.CONSTRAINT_SCHEMA AND k.CONSTRAINT_NAME = t.CONSTRAINT_NAME", "k.ORDINAL_POSITION")
            + ") FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS t",
        "CREATE OR REPLACE VIEW SYS.SYSFOREIGNKEYS(CONSTRAINTID, KEYCONSTRAINTID, KEYNAME, KEYSCHEMA, PKTABLEID) AS SELECT "
            + id("r.CONSTRAINT_SCHEMA", "r.CONSTRAINT_NAME") + ", " + id("r.UNIQUE_CONSTRAINT_SCHEMA", "r.UNIQUE_CONSTRAINT_NAME")
            + ", r.UNIQUE_CONSTRAINT_NAME, r.UNIQUE_CONSTRAINT_SCHEMA, " + id("p.TABLE_SCHEMA", "p.TABLE_NAME")
            + " FROM INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS r JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS p"
            + " ON p.CONSTRAINT_SCHEMA = r.UNIQUE_CONSTRAINT_SCHEMA AND p.CONSTRAINT_NAME = r.UNIQUE_CONSTRAINT_NAME",
        "CREATE OR REPLACE VIEW SYS.SYSCHECKS(CONSTRAINTID, CHECKDEFINITION, REFERENCEDCOLUMNS) AS SELECT "
            + id("x.CONSTRAINT_SCHEMA", "x.CONSTRAINT_NAME") + ", '(' || x.CHECK_CLAUSE || ')', SYS.REFERENCEDCOLUMNS("
            + positions("INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE", "k.CONSTRAINT_SCHEMA = x.CONSTRAINT_SCHEMA AND k.CONSTRAINT_NAME = x.CONSTRAINT_NAME", "c.ORDINAL_POSITION")
            + ") FROM INFORMATION_SCHEMA.CHECK_CONSTRAINTS x",
    };

    /**
     * Calls a static Java method whose overloads H2 cannot tell apart, its arguments passed as text:
     * the first overload they convert to, given the connection first when its first parameter is a
     * Connection. The result is an SQL value of the type of what the method returned.
     */
    public static org.h2.value.Value callJava(java.sql.Connection conn, String cls, String name, String... args) throws Exception {
        for (int pass = 0; pass < 2; pass++)
            for (java.lang.reflect.Method m : Class.forName(cls).getMethods()) {
                Class<?>[] t = m.getParameterTypes();
                int c = t.length > 0 && t[0] == java.sql.Connection.class ? 1 : 0;
                if (!m.getName().equals(name) || t.length != args.length + c) continue;
                Object[] v = new Object[t.length];
                if (c == 1) v[0] = Session.current() != null ? Session.current().proxy : conn;
                try {
                    for (int i = 0; i < args.length; i++) {
                        Class<?> p = box(t[i + c]);
                        v[i + c] = args[i] == null || p.isAssignableFrom(String.class) ? args[i] : pass == 0 ? null
                            : p == Character.class ? (Object) args[i].charAt(0) : p.getMethod("valueOf", String.class).invoke(null, args[i]);
                        if (v[i + c] == null && args[i] != null) throw new IllegalArgumentException();
                    }
                } catch (Exception e) {
                    continue;
                }
                try {
                    return org.h2.value.ValueToObjectConverter.objectToValue(((org.h2.jdbc.JdbcConnection) conn).getSession(),
                        m.invoke(null, v), org.h2.value.Value.UNKNOWN);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        throw new java.sql.SQLException("No method " + cls + "." + name + " takes these arguments.", "42X50");
    }

    static Class<?> box(Class<?> t) {
        return !t.isPrimitive() ? t : t == int.class ? Integer.class : t == long.class ? Long.class : t == double.class ? Double.class
            : t == boolean.class ? Boolean.class : t == float.class ? Float.class : t == short.class ? Short.class
            : t == byte.class ? Byte.class : Character.class;
    }

    public static IndexDescriptor indexDescriptor(Boolean unique, String positions) {
        return new IndexDescriptor(Boolean.TRUE.equals(unique), positions);
    }

    public static ReferencedColumnsDescriptor referencedColumns(String positions) {
        return new ReferencedColumnsDescriptor(positions);
    }

    /** Storage properties kept as properties-file text; none gives an empty set. */
    public static Properties properties(String text) throws java.io.IOException {
        Properties p = new Properties();
        if (text != null) p.load(new StringReader(text));
        return p;
    }
}
