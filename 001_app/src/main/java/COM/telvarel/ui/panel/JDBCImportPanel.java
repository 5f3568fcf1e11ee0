/*
 * A Swing panel that lets the user pick a JDBC driver class and URL, test a connection, and import
 * a database schema into a DbContainer on a background thread. importFromExternalDB loads the
 * driver, asks for credentials, opens the connection, hands it to an importer made by
 * DataSetFactory and starts importThread. The importer reports back through this panel's
 * TaskListener methods. Those copy their arguments into shared fields and post Runnables to the
 * event thread. The Runnables update the progress bar and labels, forward to the listener given to
 * setProgressListener, and on success or failure close the connection and re-enable the controls.
 */
package COM.telvarel.ui.panel;

import app.catalog.DbContainer;
import app.dialogs.ExceptionDialog;
import app.dialogs.LoginDialog;
import app.dialogs.MessageDialogs;
import app.rowset.DataSetFactory;
import app.rowset.IconRegistry;
import app.rowset.SchemaImporter;
import app.rowset.TaskListener;
import c8e.e.LocaleManager;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

public class JDBCImportPanel extends JPanel implements TaskListener {
    /**
     * The last driver class name and URL read from the combo box editors; the getters,
     * loadImportDriver and getImportConnection refresh them, and they are then passed to the
     * importer.
     */
    String importDriver;
    String importURL;
    /**
     * Credentials captured by askUserNamePassword and handed both to DriverManager and to the
     * importer.
     */
    String username;
    String password;
    /**
     * Target of the import; set by importFromExternalDB(DbContainer) and cleared to null once the
     * import succeeds or fails.
     */
    DbContainer database;
    JDBCImportPanel jdbcImportpanel = this;
    /**
     * Outer listener that every callback is forwarded to; it must be set before an import starts,
     * because the Runnables call it without a null check.
     */
    TaskListener progressListener;
    /**
     * Importer built for the current import; runOnSuccess and runOnFailure close the connection it
     * holds.
     */
    SchemaImporter jdbcConnection = null;
    /**
     * Arguments of the latest TaskListener callback. Each callback writes them on the calling
     * thread and the posted Runnable reads them later on the event thread, so a newer callback can
     * overwrite them before an earlier Runnable runs.
     */
    Object m_sender;
    Object m_msg;
    double m_progress;
    Runnable runOnProgress = new Runnable() {
        public void run() {
            System.out
                .println(
                    "/////////////////////////////////////////////////////////////////////");
            System.out.println("ON PROGRESS - Begin");
            // Only moves the bar forward, and the cast truncates, so a progress of 42.7 shows as
            // 42.
            if (jProgressBar.getValue() < m_progress) {
                jProgressBar.setValue((int)m_progress);
            }
            // Marking the bar dirty and painting the dirty regions at once redraws it now instead
            // of waiting for a later repaint pass.
            RepaintManager.currentManager(jProgressBar)
                .markCompletelyDirty(jProgressBar);
            RepaintManager.currentManager(jProgressBar).paintDirtyRegions();
            progressListener.onProgress(m_sender, m_progress, m_msg);
            System.out
                .println(
                    "/////////////////////////////////////////////////////////////////////");
            System.out.println("ON PROGRESS - End");
        } //run()
    };
    Runnable runOnSuccess = new Runnable() {
        public void run() {
            jProgressBar.setMaximum(100);
            // Closes the connection the importer kept, then forwards the result, re-enables the
            // controls and clears database.
            closeImportConnection(jdbcConnection.getConnection());
            jLabelMessage.setText(LocaleManager.getTextMessage("CV_Fin"));
            progressListener.onSuccess(m_sender, m_msg);
            gettingOutOfImportThread();
            database = null;
        } //run()
    };
    Runnable runOnFailure = new Runnable() {
        public void run() {
            closeImportConnection(jdbcConnection.getConnection());
            progressListener.onFailure(m_sender, m_msg);
            gettingOutOfImportThread();
            database = null;
        } //run()
    };
    Runnable runOnSendBackMessage = new Runnable() {
        public void run() {
            System.out
                .println(
                    "/////////////////////////////////////////////////////////////////////");
            System.out.println("ON SEND BACK MESSAGE - Begin");
            progressListener.onSendBackMessage(m_sender, m_msg);
            // The process and message labels start disabled in jbInit and are turned on by the
            // first message.
            if (!jLabelProcess.isEnabled()) {
                jLabelProcess.setEnabled(true);
                jLabelMessage.setEnabled(true);
            }
            // A null message clears the label instead of showing the text "null".
            if (m_msg != null) {
                jLabelMessage.setText(m_msg.toString());
            } else {
                jLabelMessage.setText(""); // clean it up
            }
            System.out.println(jLabelMessage.getText());
            // Repaints the panel and both labels immediately so the message appears while the
            // import is still running.
            RepaintManager.currentManager(jdbcImportpanel)
                .markCompletelyDirty(jdbcImportpanel);
            RepaintManager.currentManager(jdbcImportpanel).paintDirtyRegions();
            RepaintManager.currentManager(jLabelProcess)
                .markCompletelyDirty(jLabelProcess);
            RepaintManager.currentManager(jLabelProcess).paintDirtyRegions();
            RepaintManager.currentManager(jLabelMessage)
                .markCompletelyDirty(jLabelMessage);
            RepaintManager.currentManager(jLabelMessage).paintDirtyRegions();
            System.out
                .println(
                    "/////////////////////////////////////////////////////////////////////");
            System.out.println("ON SEND BACK MESSAGE - End");
        } //run()
    };
    /**
     * Runs importSchema off the event thread. Any exception becomes an onFailure call on the
     * importer's listener, which importFromExternalDB sets to this panel, so it ends in
     * runOnFailure; the sender passed is this thread.
     */
    Thread importThread = new Thread() {
        public void run() {
            try {
                jdbcConnection.importSchema(database);
            } catch (Exception ex) {
                jdbcConnection.getListener().onFailure(this, ex.getMessage());
            }
        }
    };
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabelURL = new JLabel();
    JLabel jLabelMessage = new JLabel();
    JPanel jPanelURL = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    BorderLayout borderLayout7 = new BorderLayout();
    BorderLayout borderLayout8 = new BorderLayout();
    JLabel jLabelProcess = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JPanel importJPanel = new JPanel();
    JPanel jPanelProcess = new JPanel();
    JButton jButtonTest = new JButton();
    JLabel jLabelDriver = new JLabel();
    JPanel jPanelDriver = new JPanel();
    JPanel jPanelTestButton = new JPanel();
    /**
     * The driver and URL lists each hold twelve entries in matching order: the URL at index i is
     * the sample for the driver at index i, and jComboBoxDriver_actionPerformed depends on that
     * pairing.
     */
    DefaultComboBoxModel drvListModel = new DefaultComboBoxModel(new String[] {
        "COM.telvarel.core.JDBCDriver",
        "COM.telvarel.core.WebLogicDriver",
        "COM.telvarel.core.WebLogicDriver",
        "COM.telvarel.core.RmiJdbcDriver",
        "com.borland.datastore.jdbc.DataStoreDriver",
        "COM.ibm.db2.jdbc.net.DB2Driver", "com.informix.jdbc.IfxDriver",
        "com.sybase.jdbc.SybDriver", "interbase.interclient.Driver",
        "oracle.jdbc.driver.OracleDriver", "sun.jdbc.odbc.JdbcOdbcDriver",
        "weblogic.jdbc.mssqlserver4.Driver"});
    DefaultComboBoxModel urlListModel = new DefaultComboBoxModel(new String[] {
        "jdbc:cloudscape:C:\\databases\\toursDB",
        "jdbc:cloudscape:weblogic://localhost:7001/C:\\databases\\toursDB",
        "jdbc:cloudscape:weblogic://localhost:7001/C:\\databases\\toursDB",
        "jdbc:cloudscape:rmi://localhost:1099/C:\\databases\\toursDB",
        "jdbc:borland:dslocal:directoryAndFile.jds",
        "jdbc:db2://hostname:50002/database",
        "jdbc:informix-sqli://hostname:1526/dbname:INFORMIXSERVER=informixservername;user=username;password=password",
        "jdbc:sybase:Tds:hostname:2025",
        "jdbc:interbase://hostname/directoryAndFile.gdb",
        "jdbc:oracle:thin:@hostname:1521:ORCL",
        "jdbc:odbc:odbcDataSource",
        "jdbc:weblogic:mssqlserver4:hostname:1433"});
    JComboBox jComboBoxURL = new JComboBox(urlListModel);
    JComboBox jComboBoxDriver = new JComboBox(drvListModel);
    JPanel jPanelImportOptions = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabelImportOptions = new JLabel();
    /**
     * Index 0 turns the driver and URL controls off. Index 1 or 2 turns them on and counts as an
     * import in getImportSelected, and only index 2 passes true to setImportData.
     */
    JComboBox jComboBoxImportOptions = new JComboBox(new String[] {
        LocaleManager.getTextMessage("CV_NoImp"), LocaleManager.getTextMessage("CV_ImpDB"),
        LocaleManager.getTextMessage("CV_ImpDBData")});
    JProgressBar jProgressBar = new JProgressBar();

    public void setProgressListener(TaskListener listener) {
        progressListener = listener;
    }

    //Constructor
    public JDBCImportPanel() {
        // Errors from jbInit are printed rather than thrown, so the panel is still constructed.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception {
        jPanelURL.setLayout(borderLayout6);
        jLabelMessage.setText(LocaleManager.getTextMessage("CV_Noth"));
        jLabelMessage.setEnabled(false);
        jComboBoxDriver.setMinimumSize(new Dimension(269, 23));
        jComboBoxDriver.setPreferredSize(new Dimension(269, 23));
        jComboBoxDriver.setEditable(true);
        jComboBoxDriver.addActionListener(new JDBCImportPanel_jComboBoxDriver_actionAdapter(this));
        jLabelURL.setText(LocaleManager.getTextMessage("CV_Url"));
        jLabelURL.setPreferredSize(new Dimension(100, 17));
        this.setLayout(borderLayout1);
        borderLayout8.setHgap(10);
        jLabelProcess.setEnabled(false);
        jLabelProcess.setText(LocaleManager.getTextMessage("CV_Proc"));
        verticalFlowLayout2.setHgap(10);
        verticalFlowLayout2.setVgap(10);
        importJPanel.setLayout(verticalFlowLayout2);
        jComboBoxURL.setMinimumSize(new Dimension(269, 23));
        jComboBoxURL.setPreferredSize(new Dimension(269, 23));
        jComboBoxURL.setEditable(true);
        jPanelProcess.setLayout(borderLayout8);
        jButtonTest.setText(LocaleManager.getTextMessage("CV_TestCon"));
        jButtonTest.addActionListener(new JDBCImportPanel_jButtonTest_actionAdapter(this));
        jLabelDriver.setPreferredSize(new Dimension(100, 17));
        jLabelDriver.setText(LocaleManager.getTextMessage("CV_Driv"));
        jPanelDriver.setLayout(borderLayout3);
        jPanelTestButton.setLayout(borderLayout7);
        jPanelImportOptions.setLayout(borderLayout2);
        jLabelImportOptions.setPreferredSize(new Dimension(100, 17));
        jLabelImportOptions.setText(LocaleManager.getTextMessage("CV_Opti"));
        jComboBoxImportOptions.setMinimumSize(new Dimension(269, 23));
        jComboBoxImportOptions.setPreferredSize(new Dimension(269, 23));
        jComboBoxImportOptions.addActionListener(new JDBCImportPanel_jComboBoxImportOptions_actionAdapter(this));
        // Rows are stacked top to bottom in importJPanel: options, driver, URL, test button,
        // status labels, then the progress bar.
        this.add(importJPanel, BorderLayout.CENTER);
        importJPanel.add(jPanelImportOptions, null);
        jPanelImportOptions.add(jLabelImportOptions, BorderLayout.WEST);
        jPanelImportOptions.add(jComboBoxImportOptions, BorderLayout.CENTER);
        importJPanel.add(jPanelDriver, null);
        jPanelDriver.add(jLabelDriver, BorderLayout.WEST);
        jPanelDriver.add(jComboBoxDriver, BorderLayout.CENTER);
        importJPanel.add(jPanelURL, null);
        jPanelURL.add(jLabelURL, BorderLayout.WEST);
        jPanelURL.add(jComboBoxURL, BorderLayout.CENTER);
        importJPanel.add(jPanelTestButton, null);
        jPanelTestButton.add(jButtonTest, BorderLayout.EAST);
        importJPanel.add(jPanelProcess, null);
        jPanelProcess.add(jLabelProcess, BorderLayout.WEST);
        jPanelProcess.add(jLabelMessage, BorderLayout.CENTER);
        importJPanel.add(jProgressBar, null);
        // Starts with the connection controls off, matching the default option at index 0.
        setControlsEnabled(false);
    }

    public String getSelectedJDBCDriver() {
        // Reads the editor text rather than the selected item, so a class name typed into the
        // editable box is used; the value is also cached in importDriver.
        importDriver = jComboBoxDriver.getEditor().getItem().toString();
        return importDriver;
    }

    public String getSelectedJDBC_URL() {
        // Uses the editor text as well, so a typed URL counts, and caches it in importURL.
        importURL = jComboBoxURL.getEditor().getItem().toString();
        return importURL;
    }

    public boolean getImportSelected() {
        // True for options 1 and 2.
        return jComboBoxImportOptions.getSelectedIndex() > 0;
    }

    protected boolean loadImportDriver() {
        importDriver = jComboBoxDriver.getEditor().getItem().toString();
        try {
            // Loading the class lets a JDBC driver register itself with DriverManager from its
            // static initializer.
            Class.forName(importDriver);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            // If lookup fails, tries to instantiate and register the driver directly; a failure
            // here shows an error dialog, sets the error text and returns false, which stops both
            // the test and the import.
            try {
                DriverManager
                    .registerDriver(
                        (Driver)Class.forName(importDriver).newInstance());
            } catch (Exception exc) {
                MessageDialogs
                    .showMessage(getFrame(), exc.getMessage(),
                                 LocaleManager.getTextMessage("CV_Erro_24"),
                                 4);
                jLabelMessage.setText(LocaleManager.getTextMessage("CV_Erro"));
                return false;
            }
        }
        return true;
    }

    protected void askUserNamePassword() {
        LoginDialog loginDlg = new LoginDialog(getFrame(),
                                               LocaleManager.getTextMessage("CV_Open_0"),
                                               true);
        IconRegistry.centerComponent(loginDlg);
        loginDlg.show();
        // Read from the dialog once show returns, then reused for the connection and the importer.
        username = loginDlg.getUserName();
        password = loginDlg.getPassword();
    }

    protected Connection getImportConnection() {
        importURL = jComboBoxURL.getEditor().getItem().toString();
        Object con = null;
        try {
            jLabelMessage.setText(LocaleManager.getTextMessage("CV_Conn"));
            // On failure returns null instead of throwing; every caller treats null as a reason to
            // stop.
            return DriverManager.getConnection(importURL, username, password);
        } catch (SQLException sqlEx) {
            MessageDialogs
                .showMessage(getFrame(), sqlEx.getMessage(),
                             LocaleManager.getTextMessage("CV_Erro_24"),
                             4);
            // A chained SQLException, if present, gets its own dialog.
            Throwable nextEx = sqlEx.getNextException();
            if (nextEx != null) {
                MessageDialogs
                    .showMessage(getFrame(), nextEx.getMessage(),
                                 LocaleManager.getTextMessage("CV_Erro_24"),
                                 4);
            }
            jLabelMessage.setText(LocaleManager.getTextMessage("CV_Erro"));
            return null;
        }
    }

    protected boolean closeImportConnection(Connection con) {
        try {
            // A null connection is accepted and counts as success, so callers can pass the result
            // of getImportConnection without checking it.
            if (con != null) {
                con.close();
            }
        } catch (SQLException sqlEx) {
            MessageDialogs
                .showMessage(getFrame(), sqlEx.getMessage(),
                             LocaleManager.getTextMessage("CV_Erro_24"),
                             4);
            Throwable nextEx = sqlEx.getNextException();
            if (nextEx != null) {
                MessageDialogs
                    .showMessage(getFrame(), nextEx.getMessage(),
                                 LocaleManager.getTextMessage("CV_Erro_24"),
                                 4);
            }
            jLabelMessage.setText(LocaleManager.getTextMessage("CV_Erro"));
            return false;
        }
        return true;
    }

    void jButtonTest_actionPerformed(ActionEvent e) {
        // Loads the driver, prompts for credentials, opens a connection and closes it again; only
        // a successful open shows the success message.
        if (!loadImportDriver()) {
            return;
        } else {
            askUserNamePassword();
            Connection con = getImportConnection();
            if (con != null) {
                MessageDialogs
                    .showMessage(getFrame(),
                                 LocaleManager.getTextMessage("CV_ConSuc"));
            }
            closeImportConnection(con);
        }
    }

    public void stopImportThread() {
        // interrupt only sets the thread's flag; the import stops only if importSchema checks it
        // or is blocked in an interruptible call.
        importThread.interrupt();
    }

    public void importFromExternalDB(DbContainer db) {
        this.database = db;
        importFromExternalDB();
    }

    /**
     * Steps run in this order: driver, credentials, connection, importer, progress bar reset,
     * controls locked, thread started. A failed step returns early and leaves the controls as they
     * were. The method returns once the thread starts, and results arrive through the callbacks.
     */
    public synchronized void importFromExternalDB() {
        Connection con = null;
        try {
            if (!loadImportDriver()) {
                return;
            }
            askUserNamePassword();
            con = getImportConnection();
            if (con == null) {
                return;
            }
            this.jdbcConnection = DataSetFactory.createDataSet(importDriver,
                importURL, con);
            // Gives the importer the same connection, URL, driver and credentials, and registers
            // this panel as its listener so every callback comes back here.
            this.jdbcConnection.setConnection(con);
            this.jdbcConnection.setUrl(importURL);
            this.jdbcConnection.setDriverClassName(importDriver);
            this.jdbcConnection.setUserName(username);
            this.jdbcConnection.setPassword(password);
            this.jdbcConnection.setImportData(jComboBoxImportOptions.getSelectedIndex() == 2);
            this.jdbcConnection.setListener(this);
            jProgressBar.setEnabled(true);
            jProgressBar.setMinimum(0);
            jProgressBar.setValue(0);
            // The controls stay locked until runOnSuccess or runOnFailure calls
            // gettingOutOfImportThread.
            this.goingInImportThread();
            this.importThread.start();
        } catch (Exception e) {
            // The connection opened here is closed (null is tolerated), and the exception is shown
            // both in an ExceptionDialog and in the message label.
            closeImportConnection(con);
            new ExceptionDialog(getFrame(), e);
            jLabelMessage.setText(e.getMessage());
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void jComboBoxDriver_actionPerformed(ActionEvent e) {
        // When a listed driver is picked, the URL box moves to the same index: choosing the driver
        // at index 9 selects the URL at index 9. A typed name that matches no entry gives index
        // -1, for which getElementAt returns null, so the URL is left alone.
        if (jComboBoxDriver.getSelectedItem()
            .equals(drvListModel.getElementAt(jComboBoxDriver.getSelectedIndex()))) {
            jComboBoxURL.setSelectedIndex(jComboBoxDriver.getSelectedIndex());
        }
    }

    public void goingInImportThread() {
        // Also disables the import options, so the choice cannot change during an import.
        this.setControlsEnabled(false);
            this.jComboBoxImportOptions.setEnabled(false);
        this.jLabelImportOptions.setEnabled(false);

    }

    public void gettingOutOfImportThread() {
        // Re-enables the driver and URL controls whichever option is selected.
        this.setControlsEnabled(true);
            this.jComboBoxImportOptions.setEnabled(true);
        this.jLabelImportOptions.setEnabled(true);
    }

    /**
     * The four callbacks may arrive on the import thread. They only record their arguments and
     * post the matching Runnable with invokeLater, so Swing components are changed only on the
     * event thread.
     */
    public void onProgress(Object object, double progress, Object msg) {
        m_sender = object;
        m_progress = progress;
        m_msg = msg;
        SwingUtilities.invokeLater(runOnProgress);
    }

    public void onSuccess(Object object, Object msg) {
        m_sender = object;
        m_msg = msg;
        SwingUtilities.invokeLater(runOnSuccess);
    }

    public void onFailure(Object object, Object msg) {
        m_sender = object;
        m_msg = msg;
        SwingUtilities.invokeLater(runOnFailure);
    }

    public void onSendBackMessage(Object object, Object msg) {
        m_sender = object;
        m_msg = msg;
        SwingUtilities.invokeLater(runOnSendBackMessage);
    }

    void jComboBoxImportOptions_actionPerformed(ActionEvent e) {
        if (getImportSelected()) {
            setControlsEnabled(true);
        } else {
            setControlsEnabled(false);
        }
    }

    //******************************************************************
    //Method: setControlsEnabled
    //******************************************************************
    public void setControlsEnabled(boolean enabled) {
        // The import options box and its label are left alone here; goingInImportThread and
        // gettingOutOfImportThread switch those.
        jComboBoxDriver.setEnabled(enabled);
        jComboBoxURL.setEnabled(enabled);
        jLabelDriver.setEnabled(enabled);
        jLabelURL.setEnabled(enabled);
        jButtonTest.setEnabled(enabled);
    }

    private java.awt.Frame ownerFrame;

    private java.awt.Frame getFrame() {
        // A Frame that is never shown is built on the first call and reused to own the dialogs
        // and carry the database icon.
        if (ownerFrame == null) {
            ownerFrame = new java.awt.Frame();
            ownerFrame.setIconImage(new IconRegistry().getDatabaseImage(ownerFrame));
        }
        return ownerFrame;
    }

} //end class JDBCImportPanel
