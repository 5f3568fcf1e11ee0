/*
 * Builds and drives a Swing panel for editing a database connection: a URL prefix picked or typed
 * in an editable combo, plus host, port, attributes, driver class, user name and password.
 * prefixSelected fills in defaults and enables or disables fields for each known prefix. Every
 * edit event ends in setEdits, which tells the owning SystemEditPanel that unsaved changes exist,
 * but only once construction has finished. Values are loaded from the ConnectionSettings the owner
 * supplies. ok passes credentials and the connection to AppSupport and writes the values back to
 * those settings, while cancel reloads the stored values.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.ui.widgets.DomainNameField;
import app.explorer.AppSupport;
import app.explorer.ConnectionSettings;

import com.borland.dx.sql.dataset.Database;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.TitledBorder;

public class ConnectionPanel extends CloudscapePanel{

    /**
     * Known URL prefixes. Each WebLogic and RMI prefix begins with CLOUDSCAPE, so a
     * startsWith(CLOUDSCAPE) test matches all of them.
     */
    static final String CLOUDSCAPE = "jdbc:cloudscape:";
    static final String WEBLOGIC = "jdbc:cloudscape:weblogic:";
    static final String WEBLOGIC_SSL = "jdbc:cloudscape:weblogic-ssl:";
    static final String RMIJDBC = "jdbc:cloudscape:rmi:";
    /**
     * Full RMI URL with host and port. The combo offers this entry rather than the bare RMIJDBC
     * prefix, and prefixSelected matches only this exact text.
     */
    static final String RMIJDBC_URL = "jdbc:cloudscape:rmi://localhost:1099/";
    /**
     * Initial combo choices in display order. The user may also type any other text, because the
     * combo is made editable in jbInit.
     */
    static final String urls[] = {
                                CLOUDSCAPE,
                                WEBLOGIC,
                                WEBLOGIC_SSL,
                                RMIJDBC_URL
                                 };

    /**
     * Owner that supplies the ConnectionSettings and receives the edited flag. It is set in the
     * constructor before jbInit, because postInit already reads settings through it.
     */
    SystemEditPanel         systemEditPanel = null;
    /**
     * Stays false until jbInit and postInit have both returned, so listener events fired while
     * stored values load do not mark the settings as edited. If either method throws, it stays
     * false and setEdits never forwards.
     */
    private boolean         initComplete = false;
    JPanel                  jPanelURL = new JPanel();
    JLabel                  prefixLabel = new JLabel();
    JLabel                  hostLabel = new JLabel();
    JLabel                  portLabel = new JLabel();
    JLabel                  attributesLabel = new JLabel();
    JComboBox               urlPrefixCombo = new JComboBox(urls);
    DomainNameField         hostField = new DomainNameField();
    DomainNameField         portField = new DomainNameField();
    DomainNameField         attributesField = new DomainNameField();
    JPanel                  jPanelDriver = new JPanel();
    JLabel                  classLabel = new JLabel();
    DomainNameField         driverClassField = new DomainNameField();
    Database                database1 = new Database();
    JPanel                  jPanelLogin = new JPanel();
    JLabel                  jLabel1 = new JLabel();
    JLabel                  jLabel2 = new JLabel();
    DomainNameField         userNameField = new DomainNameField();
    JPasswordField          passwordField = new JPasswordField();
    JPanel                  jPanelDetails = new JPanel();
    BorderLayout            borderLayoutMain = new BorderLayout();
    GridBagLayout           gridBagLayoutURL = new GridBagLayout();
    TitledBorder            titledBorderURL;
    TitledBorder            titledBorderLogin;
    TitledBorder            titledBorderDriver;
    GridBagLayout           gridBagLayoutLogin = new GridBagLayout();
    GridBagLayout           gridBagLayoutDriver = new GridBagLayout();
    BorderLayout            borderLayoutDetails = new BorderLayout();
    JPanel                  jPanel1 = new JPanel();
    BorderLayout            borderLayoutjPanel1 = new BorderLayout();

    public void jbInit() throws Exception{

        // Border titles and label texts come from LocaleManager message keys, so the displayed
        // text follows the current locale.
        titledBorderURL = new TitledBorder(LocaleManager.getTextMessage("CV_Url"));
        titledBorderLogin = new TitledBorder(LocaleManager.getTextMessage("CV_LogIn"));
        titledBorderDriver = new TitledBorder(LocaleManager.getTextMessage("CV_Driv"));

        jPanelURL.setLayout(gridBagLayoutURL);
        // Each label gets the same 70 by 17 minimum size, so the label column keeps a common
        // width.
        prefixLabel.setMinimumSize(new Dimension(70, 17));
        prefixLabel.setText(LocaleManager.getTextMessage("CV_Pref"));
        hostLabel.setMinimumSize(new Dimension(70, 17));
        hostLabel.setText(LocaleManager.getTextMessage("CV_Host"));
        portLabel.setMinimumSize(new Dimension(70, 17));
        portLabel.setText(LocaleManager.getTextMessage("CV_Port"));
        attributesLabel.setMinimumSize(new Dimension(70, 17));
        attributesLabel.setText(LocaleManager.getTextMessage("CV_Attr"));
        urlPrefixCombo.setEditable(true);
        // support the user entered a custom url
        urlPrefixCombo.getEditor().addActionListener(
                new ConnectionPanel_urlPrefixCombo_actionAdapter(this));
        // Any key pressed in the combo's text editor counts as an edit and unlocks the driver
        // field, since a typed prefix may need its own driver class. prefixSelected locks the
        // field again when a known prefix is selected.
        Component comp = urlPrefixCombo.getEditor().getEditorComponent();
        comp.addKeyListener(new KeyAdapter()
         {
               public void keyPressed(KeyEvent e)
               {
                    // Ensure that the driver name will always editable
                    driverClassField.setEnabled(true);
                    setEdits(true)  ;
                }
         } )  ;
        hostField.addKeyListener(new ConnectionPanel_hostField_keyAdapter(this));
        portField.addKeyListener(new ConnectionPanel_portField_keyAdapter(this));
        attributesField.addKeyListener(new
            ConnectionPanel_attributesField_keyAdapter(this));
        // Registered before postInit, so the selection made by resetToLastSave reaches
        // urlPrefixCombo_itemStateChanged. Its setEdits call is ignored there because initComplete
        // is still false.
        urlPrefixCombo.addItemListener(new
            ConnectionPanel_urlPrefixCombo_itemAdapter(this));
        jPanelDriver.setLayout(gridBagLayoutDriver);
        classLabel.setMinimumSize(new Dimension(70, 17));
        classLabel.setText(LocaleManager.getTextMessage("CV_Clas"));
        jPanelLogin.setLayout(gridBagLayoutLogin);
        jLabel1.setMinimumSize(new Dimension(70, 17));
        jLabel1.setText(LocaleManager.getTextMessage("CV_UserName"));
        jLabel2.setMinimumSize(new Dimension(70, 17));
        jLabel2.setText(LocaleManager.getTextMessage("CV_Pass"));
        userNameField.addKeyListener(new ConnectionPanel_userNameField_keyAdapter(this));
        passwordField.addKeyListener(new
            ConnectionPanel_passwordField_keyAdapter(this));
        driverClassField.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            driverClassField_keyPressed(e);
          }
        });
        this.setLayout(borderLayoutMain);
        jPanelDetails.setLayout(borderLayoutDetails);
        jPanelURL.setBorder(titledBorderURL);
        jPanelURL.setToolTipText("");
        jPanelLogin.setBorder(titledBorderLogin);
        jPanelDriver.setBorder(titledBorderDriver);
        jPanel1.setLayout(borderLayoutjPanel1);
        borderLayoutDetails.setVgap(5);
        borderLayoutMain.setVgap(5);
        borderLayoutjPanel1.setVgap(5);
        this.add(jPanelURL, BorderLayout.NORTH);
        // Labels sit in column 0 with weightx 0 and fields in column 1 with weightx 1, so only the
        // fields widen when the panel grows. Every cell has 5-pixel insets.
        jPanelURL.add(prefixLabel,
                      new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelURL.add(hostLabel,
                      new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
                                              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelURL.add(portLabel,
                      new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
                                              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelURL.add(attributesLabel,
                      new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
                                              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelURL.add(urlPrefixCombo,
                      new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
                                              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelURL.add(hostField,
                      new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
                                              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelURL.add(portField,
                      new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
                                              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelURL.add(attributesField,
                      new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
                                              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        // The URL box sits at the top of this panel and the details in the centre. Inside the
        // details, jPanel1 sits at the top and holds the login box above the driver box.
        this.add(jPanelDetails, BorderLayout.CENTER);
        jPanelDetails.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jPanelDriver, BorderLayout.SOUTH);
        jPanelDriver.add(classLabel,
                          new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelDriver.add(driverClassField,
                         new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
                                                 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanel1.add(jPanelLogin, BorderLayout.NORTH);
        jPanelLogin.add(jLabel1,
                        new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelLogin.add(jLabel2,
                        new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
                                               ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelLogin.add(userNameField,
                        new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
                                              ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        jPanelLogin.add(passwordField,
                        new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
                                                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

    }
    public void postInit ()
    {
        resetToLastSave();
    }

    /**
     * Reloads the editors from the stored settings. The combo is set first and prefixSelected
     * applied, which writes prefix defaults into host, port and driver; the lines after it
     * overwrite those defaults with the stored values. prefixSelected is called directly because
     * setSelectedItem fires no item event when the stored prefix is already selected. The user
     * name and password fields are not touched here.
     */
    public void resetToLastSave ()
    {
        urlPrefixCombo.setSelectedItem(getConnectionSource().getUrlPrefix());
        prefixSelected();
        hostField.setText(getConnectionSource().getHost());
        portField.setText(getConnectionSource().getPort());
        attributesField.setText(getConnectionSource().getDatabase());
        driverClassField.setText(getConnectionSource().getLocalUrlPrefix());
    }

    /**
     * Forwards the edited flag to the owner only after construction completes; earlier calls,
     * including those set off by postInit, are dropped.
     */
    public void setEdits(boolean on)
    {
        if (initComplete)
            systemEditPanel.setEdits(on);
    }
    public void setPrefix (String prefix)
    {
        urlPrefixCombo.setSelectedItem (prefix);
        prefixSelected();
    }
    /**
     * Sets driver, host and port to match the selected prefix, which must be a non-null String
     * because equals is called on it. Example: WEBLOGIC_SSL fills host "localhost" and port
     * "7002", enables both, and locks the driver field to the WebLogic driver class. CLOUDSCAPE
     * and the RMI URL instead clear and disable host and port.
     */
    public void prefixSelected ()
    {
        String prefix = (String) urlPrefixCombo.getSelectedItem();
        if (prefix.equals (CLOUDSCAPE)) {
            driverClassField.setText ("COM.telvarel.core.JDBCDriver");
            driverClassField.setEnabled(false);
            hostField.setText("");
            hostField.setEnabled(false);
            hostLabel.setEnabled(false);
            portField.setText("");
            portField.setEnabled(false);
            portLabel.setEnabled(false);
        }
        else if (prefix.equals (WEBLOGIC)) {
            driverClassField.setText ("COM.telvarel.core.WebLogicDriver");
            driverClassField.setEnabled(false);
            hostField.setText("localhost");
            hostField.setEnabled(true);
            hostLabel.setEnabled(true);
            portField.setText("7001");
            portField.setEnabled(true);
            portLabel.setEnabled(true);
        }
        else if (prefix.equals (WEBLOGIC_SSL)) {
            driverClassField.setText ("COM.telvarel.core.WebLogicDriver");
            driverClassField.setEnabled(false);
            hostField.setText("localhost");
            hostField.setEnabled(true);
            hostLabel.setEnabled(true);
            portField.setText("7002");
            portField.setEnabled(true);
            portLabel.setEnabled(true);
        }
        else if (prefix.equals (RMIJDBC_URL)) {
            driverClassField.setText ("COM.telvarel.core.RmiJdbcDriver");
            driverClassField.setEnabled(false);
            hostField.setText("");
            hostField.setEnabled(false);
            hostLabel.setEnabled(false);
            portField.setText("");
            portField.setEnabled(false);
            portLabel.setEnabled(false);
        }
        else  {
            hostField.setText("");
            hostField.setEnabled(false);
            hostLabel.setEnabled(false);
            portField.setText("");
            portField.setEnabled(false);
            portLabel.setEnabled(false);
            if (!driverClassField.isEnabled())
                driverClassField.setText ("");
            driverClassField.setEnabled(true);
        }

    }
    /**
     * Reads every editor and commits the values in three steps: credentials go to AppSupport, the
     * connection goes to AppSupport.saveConnection, then the same five values go into the owner's
     * ConnectionSettings.
     */
    public void ok ()
    {

        String urlPrefix = (String) urlPrefixCombo.getSelectedItem();
        String host = hostField.getText();
        String port = portField.getText();
        String database = attributesField.getText();
        String localUrlPrefix;

        // An empty driver value is stored only for CLOUDSCAPE and WEBLOGIC. Every other prefix,
        // including WEBLOGIC_SSL and the RMI URL, stores the driver field text.
        if (urlPrefix.equals (CLOUDSCAPE)
            || urlPrefix.equals(WEBLOGIC))
            localUrlPrefix = "";
        else
            localUrlPrefix = driverClassField.getText();

        AppSupport.setCredentials (userNameField.getText(), passwordField.getText());
        AppSupport.saveConnection (urlPrefix, host, port, database, localUrlPrefix);

        getConnectionSource().setAll (urlPrefix, host, port,
                                      database, localUrlPrefix);
    }
    /**
     * Discards unsaved edits by reloading the stored values.
     */
    public void cancel ()
    {
        resetToLastSave();
    }
    /**
     * Delegates to the owner on each call; the panel keeps no settings reference of its own.
     */
    public ConnectionSettings getConnectionSource()
    {
        return (systemEditPanel.getConnectionSource());
    }
    /**
     * A change of selection reapplies the prefix defaults and marks edits.
     */
    void urlPrefixCombo_itemStateChanged(ItemEvent e) {
        prefixSelected();
        setEdits(true);

    }
    /**
     * Order matters here. The owner is stored first, jbInit builds the components, postInit loads
     * stored values, and only then is initComplete set. An exception from any step is printed and
     * leaves the panel partly built, with edits never forwarded.
     */
    public ConnectionPanel
    (SystemEditPanel systemEdit) {
        systemEditPanel = systemEdit;
        try {
            jbInit();
            postInit();
            initComplete = true;
        }
        catch(Exception e)  {
            e.printStackTrace();
        }
    }
    /**
     * Key presses in each text field mark the settings as edited; the adapter classes route those
     * presses to these methods.
     */
    void attributesField_keyPressed(KeyEvent e)  {
        setEdits(true);
    }
    void portField_keyPressed(KeyEvent e) {
        setEdits(true);
    }
    void hostField_keyPressed(KeyEvent e) {
        setEdits(true);
    }
    void driverClassField_keyPressed(KeyEvent e) {
        setEdits(true);

    }
    void passwordField_keyPressed(KeyEvent e) {
        setEdits(true);
    }
    void userNameField_keyPressed(KeyEvent e) {
        setEdits(true);
    }
    void urlPrefixComboEditor_actionPerformed(ActionEvent e) {
        Object editorItem = null;
        editorItem = urlPrefixCombo.getEditor().getItem();
        if (editorItem != null) {
          String editorText = editorItem.toString();
          if (!editorText.startsWith(CLOUDSCAPE) &&
              !editorText.startsWith(WEBLOGIC) &&
              !editorText.startsWith(WEBLOGIC_SSL) &&
              !editorText.startsWith(RMIJDBC))
          {
            prefixSelected();
          }
        }
        setEdits(true);
    }
}
