/*
 * Keeps SQL statements from a properties resource as named ServerStatement entries bound to one
 * connection, and runs a StatementPreparer thread over them. The constructor loads sql.properties.
 * startPrepareThread starts the thread once. finishPreparation waits until the thread is idle,
 * then commits once. resetPreparation clears the commit flag and either starts preparation again
 * or wakes the existing thread.
 */
package app.rowset;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 *
 * Cache of SQL statements loaded from the sql.properties resource,
 * which are prepared in a background thread.
 *
 **/

class StatementCache {

  Hashtable statements;
  /**
   * Flag to indicate the preparation has been started.
   */
  boolean prepared = false;
  /**
   * Connection the statements are cached for.
   */
  Connection connection;
  /**
   * Current prepareThread, not NULL = used.
   */
  StatementPreparer prepareThread;
  /**
   * Set once finishPreparation has committed; resetPreparation clears it so the next finish
   * commits again.
   */
  boolean committed = false;


  public void loadStatements(String desc) throws Exception {
    // The resource is resolved relative to this class's package; if absent the stream is null,
    // load throws, and the exception reaches the caller with nothing registered.
    InputStream _description = getClass().getResourceAsStream(desc);
    Properties p = new Properties();
    try {
      p.load(_description);
    }
    finally {
      if (_description != null) {
        _description.close();
      }
    }
    Enumeration keys = p.keys();
    Enumeration values = p.elements();
    while (keys.hasMoreElements()) {
      registerStatement((String) keys.nextElement(), (String) values.nextElement());
    }
  }

  /**
   * A repeated name replaces the earlier ServerStatement.
   */
  public void registerStatement(String aName, String aSQL) {
    statements.put(aName, new ServerStatement(aName, aSQL, connection));
  }

  /**
   * Runs its body at most once until resetPreparation clears prepared; synchronized so two callers
   * cannot both start a thread.
   */
  synchronized void startPrepareThread() {
    if (!prepared) {
      String s = null;
      try {
        DatabaseMetaData connectionMetaData = connection.getMetaData();
        s = connectionMetaData.getURL();
      }
      catch(Exception e) {
        s = "PrepareThread";
      }

      // With SolbeTix.singleThread set, no thread is started but prepared still becomes true.
      // prepareThread stays null, so finishPreparation then does nothing.
      if (!Boolean.getBoolean("SolbeTix.singleThread")) {
        // The thread is a minimum-priority daemon, so it does not keep the JVM running.
        prepareThread = new StatementPreparer(this, s);
        prepareThread.setPriority(Thread.MIN_PRIORITY);
        prepareThread.setDaemon(true);
        prepareThread.start();
      }

      prepared = true;
    }
  }

  public void finishPreparation() {
    if (prepareThread != null) {
      // Each wait ends on a notify or after one second, then isIdle is checked again; interrupts
      // are ignored.
      prepareThread.setPriority(Thread.MAX_PRIORITY);
      while (!prepareThread.isIdle()) {
        try {
          synchronized (prepareThread) {
            prepareThread.wait(1000);
          }
        }
        catch(InterruptedException e) {
        }
      }
      prepareThread.setPriority(Thread.MIN_PRIORITY);
      try {
        if (!committed) {
          // Auto-commit is restored in finally; a failure is swallowed and leaves committed false,
          // so a later call retries the commit.
          connection.setAutoCommit(false);
          try {
            connection.commit();
          }
          finally {
            connection.setAutoCommit(true);
          }
          committed = true;
        }
      }
      catch(Exception e) {
      }
    }
  }

  synchronized void resetPreparation() {
    committed = false;
    // Without a thread, prepared is cleared so startPrepareThread runs its body again; otherwise
    // the thread is woken by notify on its own monitor.
    if (prepareThread == null) {
      prepared = false;
      startPrepareThread();
    }
    else {
      synchronized (prepareThread) {
        prepareThread.notify();
      }
    }
  }

  public Enumeration getStatements() {
    return statements.elements();
  }

  public Enumeration getStatementKeys() {
    return statements.keys();
  }

  public PreparedStatement getStatement(String aName) throws Exception {
    // An unknown name gives a null entry and a NullPointerException here, as in isPrepared and
    // getFreshStatement.
    ServerStatement statement = (ServerStatement)statements.get(aName);
    return statement.getPreparedStatement();
  }

  public boolean isPrepared(String aName) {
    ServerStatement statement = (ServerStatement)statements.get(aName);
    return statement.isPrepared();
  }

  public PreparedStatement getFreshStatement(String aName) {
    ServerStatement statement = (ServerStatement)statements.get(aName);
    return statement.getOrCreateStatement();
  }

  public String getSql(String aName) {
    ServerStatement statement = (ServerStatement)statements.get(aName);
    if (statement == null) {
      // Unknown names are returned unchanged.
      return aName;
    }
    else {
      return statement.getSql();
    }
  }

  StatementCache(Connection conn) throws Exception {
    statements = new Hashtable(53);
    connection = conn;
    loadStatements("sql.properties");
  }
}
