/*
 * Prepares one SQL text on a connection, either directly through getPreparedStatement, or through
 * getOrCreateStatement, which executes a stored statement and creates it on first failure. Both
 * fill the same preparedStatement field, so whichever succeeds first decides which form every
 * later caller gets. createServerStatement recovers from an already existing stored statement by
 * reusing it; if that cannot be prepared, it drops and recreates the statement.
 */
package app.rowset;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds one SQL text and two ways to prepare it: directly, or through a stored statement named
 * solbetix. followed by name.
 */
class ServerStatement {

    String name;
    String sql;
    PreparedStatement preparedStatement;
    Connection connection;

    /**
     * Synchronized, unlike getOrCreateStatement, which writes the same field. Returns null without
     * preparing when the connection is already closed.
     */
    public synchronized PreparedStatement getPreparedStatement() throws Exception {
        if (preparedStatement == null) {
            if (connection.isClosed())
                return null;
            preparedStatement = connection.prepareStatement(sql);
        }
        return preparedStatement;
    }

    /**
     * Leaves preparedStatement null, after printing the error, when creation fails with any SQL
     * state other than X0X80 or with a non-SQL exception.
     */
    public void createServerStatement() {
        PreparedStatement pps = null;
        try {
            String s1 = "create statement solbetix." + name + " as " + sql;
            pps = connection.prepareStatement(s1); 
            pps.execute();
            pps.close();
            preparedStatement = connection.prepareStatement("execute statement solbetix." + name);
        } 
        catch (SQLException e) {
            // the stored statement already exists
            if ("X0X80".equals(e.getSQLState())) {
                try {
                    preparedStatement = connection.prepareStatement("execute statement solbetix." + name);
                }
                catch (Exception ex) {
                    // The existing stored statement could not be prepared, so it is dropped and
                    // created again from the current sql.
                    try {
                        try (Statement st = connection.createStatement()) {
                            st.executeUpdate( "drop statement solbetix." + name);
                        }
                        String s2 = "create statement solbetix." + name + " as " + sql;
                        pps = connection.prepareStatement(s2); 
                        pps.execute();
                        pps.close();
                        preparedStatement = connection.prepareStatement("execute statement solbetix." + name);
                    }
                    catch (Exception exc) { 
                        exc.printStackTrace();
                    }
                }

            } else {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On the success path pps is already closed, and closing a closed JDBC statement has
            // no effect; this close matters only when execute threw.
            if (pps != null) {
                try { pps.close(); } catch (SQLException ce) { }
            }
        }
    }

    public boolean isPrepared() {
        return preparedStatement != null;
    }

    /**
     * Any SQLException from preparing the execute form sends control to createServerStatement,
     * which creates the stored statement.
     */
    public PreparedStatement getOrCreateStatement() {
        if (preparedStatement == null) {
            try {
                if (connection.isClosed()) return null;
                preparedStatement = connection.prepareStatement("execute statement solbetix." + name);
            } 
            catch (SQLException e) {
                createServerStatement();
            } 
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return preparedStatement;
    }

    public String getSql() { return sql; }

    /**
     * Leaves name null; only getPreparedStatement, which uses the raw SQL, does not read name.
     */
    ServerStatement(String theSql, Connection conn) {
        connection = conn;
        sql = theSql;
    }

    ServerStatement(String theName, String theSql, Connection conn) {
        name = theName;
        connection = conn;
        sql = theSql;
    }

}
