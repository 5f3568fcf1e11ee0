package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.DbContainer;
import app.ui.widgets.DomainNameField;
import app.explorer.ComponentLayoutHelper;
import app.explorer.ConnectionSettings;
import app.explorer.BrowsePanel;
import app.explorer.ToolResources;
import app.explorer.MainWindow;
import app.explorer.PluginRegistry;
import app.inspector.MethodNode;
import app.rowset.TaskListener;
import app.dialogs.ExceptionDialog;
import app.dialogs.MessageDialogs;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
	Displays the Create New Database dialog.
*/
public class NewDatabasePanel extends CloudscapePanel 
	implements OkReceiver, TaskListener {

/**	Reference to the JDialog which is hosting this panel	*/
	JDialog aJDialog = null;

/**	Set to true if import support is available.	*/
	boolean importSupported = true;

/**	Set to true if the user is creating a database through import	*/
	boolean importSelected = false;

/**	Connection Settings for the db connection */
	ConnectionSettings connSource;

/** The filename of the database the new replication target is loaded from. */
		String loadTargetFromFile;

/**	Set to true after the new database logic has been executed	*/
		boolean newCompleted = false;
	
/**	The database we are creating	*/
		DbContainer aDatabase = null;

/**	Set via setReceiverPanel; used as a BrowsePanel	*/
		ReceiverPanel receiverPanel;

/**	The import UI panel	*/
		JDBCImportPanel jdbcImportPanel;
		
/**	The encryption settings UI panel	*/
		ConfigEncryptPanel configEncPanel;

/**	The component selected in the SystemEditPanel tabs before the import tab was shown	*/
		Component selectedSystemComp = null;

/**	Set to true once import has started	*/
		boolean importStarted = false;

/**	Set to true if import was unsuccessful	*/
		boolean importFailed = false;

	JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JPanel replicationPanel = new JPanel();
  JLabel typeLabel = new JLabel();
  JComboBox replicationType = new JComboBox(
		new String[] {
			LocaleManager.getTextMessage( "CV_None_315" ),
			LocaleManager.getTextMessage( "CV_Sour" ),
			LocaleManager.getTextMessage( "CV_Targ" )
		}
	);
  JPanel JPanelButtons = new JPanel();
  JPanel JPanel3 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel loadTargetFromLabel = new JLabel();
  DomainNameField loadTargetFromField = new DomainNameField();
  JButton browseButton = new JButton();
  URLPanel urlPanel = new URLPanel( this );
  JPanel replicationJPanel = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel databaseLocaleJPanel = new JPanel();
  JLabel databaseLocalLabel = new JLabel();
  DefaultComboBoxModel localeComboModel = new DefaultComboBoxModel();
  JComboBox databaseLocaleComboBox = new JComboBox(localeComboModel);
  JPanel encryptionJPanel = new JPanel();
  JTabbedPane jTabbedPane = new JTabbedPane();
	TitledBorder titledBorder1 = new TitledBorder("");
	TitledBorder titledBorder2 = new TitledBorder("");
	TitledBorder titledBorder3 = new TitledBorder("");
	TitledBorder titledBorder4 = new TitledBorder("");
  JPanel jPanelLoadFrom = new JPanel();
  JPanel jPanelType = new JPanel();
  VerticalFlowLayout verticalFlowLayoutReplication = new VerticalFlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  JPanel importJPanel = new JPanel();
  Border border1 = BorderFactory.createEmptyBorder(10,10,0,10);
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	BorderLayout borderLayout8 = new BorderLayout();
  JButton helpButton = new JButton();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  JPanel localePanel = new JPanel();
	BorderLayout borderLayoutMainLocalePanel = new BorderLayout();
  JPanel urlJPanel = new JPanel();
  BorderLayout borderLayout9 = new BorderLayout();
  JPanel jPanelPlaceHolder = new JPanel();
  BorderLayout borderLayoutLocalePanel = new BorderLayout();
  JPanel jPanelPlaceHolderLocale = new JPanel();
  VerticalFlowLayout verticalFlowLayoutLocale = new VerticalFlowLayout();
  
	public NewDatabasePanel( ConnectionSettings connSource ) {
		this.connSource = connSource;
		try  {
			jbInit();
			postInit();
		}	catch ( Exception exception ) {
			exception.printStackTrace();
		}
	}
	
/**	Set the JDialog hosting this panel	*/
	public void setJDialog( JDialog jd ) { aJDialog = jd; }
	
/**	Do the UI initialization stuff	*/
	public void jbInit() throws Exception {
    this.setLayout(borderLayout5);
    JPanelButtons.setLayout(borderLayout1);
    replicationPanel.setLayout(borderLayout2);
    replicationJPanel.setLayout(verticalFlowLayoutReplication);
    replicationType.setPreferredSize(new Dimension(200, 23));
    replicationType.setSelectedIndex(0);
    cancelButton.setPreferredSize(new Dimension(80, 23));
    cancelButton.setMargin(new Insets(2, 0, 2, 0));
    okButton.setPreferredSize(new Dimension(80, 23));
    okButton.setMargin(new Insets(2, 0, 2, 0));
    JPanel3.addComponentListener(new NewDatabasePanel_JPanel3_componentAdapter(this));
    encryptionJPanel.setLayout(borderLayout4);
    importJPanel.setLayout(verticalFlowLayout2);
    verticalFlowLayout2.setHgap(10);
    verticalFlowLayout2.setVgap(10);
    helpButton.addActionListener(new NewDatabasePanel_helpButton_actionAdapter(this));
    helpButton.addKeyListener(new NewDatabasePanel_helpButton_keyAdapter(this));
    helpButton.setLabel(LocaleManager.getTextMessage( "CV_Canc" ));
    helpButton.setMargin(new Insets(2, 0, 2, 0));
    helpButton.setPreferredSize(new Dimension(80, 23));
    helpButton.setLabel(LocaleManager.getTextMessage( "CV_Help" ));
    jTabbedPane.addChangeListener(new NewDatabasePanel_jTabbedPane_changeAdapter(this));
    loadTargetFromLabel.setPreferredSize(new Dimension(80, 17));
    borderLayout6.setHgap(5);
    jPanelLoadFrom.setPreferredSize(new Dimension(385, 23));
    verticalFlowLayoutReplication.setVgap(10);
    borderLayout3.setHgap(5);
    typeLabel.setPreferredSize(new Dimension(80, 17));
    databaseLocalLabel.setText(LocaleManager.getTextMessage( "CV_Loca_851" ));
    databaseLocaleComboBox.setMinimumSize(new Dimension(124, 23));
    databaseLocaleComboBox.setPreferredSize(new Dimension(128, 23));
      databaseLocaleComboBox.setMaximumRowCount(7);
    databaseLocaleJPanel.setLayout(borderLayoutMainLocalePanel);
    loadTargetFromField.setPreferredSize(new Dimension(200, 21));
    jPanelLoadFrom.setLayout(borderLayout6);
    jPanelType.setLayout(borderLayout3);
    jTabbedPane.setPreferredSize(new Dimension(400, 320));
    localePanel.setLayout(borderLayoutLocalePanel);
    urlJPanel.setLayout(borderLayout9);
    borderLayout9.setHgap(10);
    jPanelPlaceHolder.setLayout(null);
    jPanelPlaceHolder.setPreferredSize(new Dimension(200, 20));
    jPanelPlaceHolderLocale.setLayout(verticalFlowLayoutLocale);
    borderLayoutLocalePanel.setHgap(5);
    verticalFlowLayoutLocale.setVgap(10);
    this.add(jTabbedPane, BorderLayout.CENTER);
    this.add(JPanelButtons, BorderLayout.SOUTH);
    JPanelButtons.add(JPanel3, BorderLayout.EAST);
    JPanel3.add(okButton, null);
    JPanel3.add(cancelButton, null);
    JPanel3.add(helpButton, null);
    okButton.setActionCommand("");
    okButton.setLabel(LocaleManager.getTextMessage( "CV_Ok" ));
    okButton.addKeyListener(new NewDatabasePanel_okButton_keyAdapter(this));
    okButton.addActionListener(new NewDatabasePanel_okButton_actionAdapter(this));
    cancelButton.setLabel(LocaleManager.getTextMessage( "CV_Canc" ));
    typeLabel.setText(LocaleManager.getTextMessage( "CV_Type" ));
    replicationType.addItemListener(new NewDatabasePanel_replicationType_itemAdapter(this));
    loadTargetFromLabel.setEnabled(false);
    loadTargetFromLabel.setText(LocaleManager.getTextMessage( "CV_LoadFrom" ));
    loadTargetFromField.setEnabled(false);
    browseButton.setEnabled(false);
    browseButton.setMargin(new Insets(2, 5, 2, 5));
    browseButton.setLabel(LocaleManager.getTextMessage( "CV_Brow" ));
    browseButton.addActionListener(new NewDatabasePanel_browseButton_actionAdapter(this));
    cancelButton.addKeyListener(new NewDatabasePanel_cancelButton_keyAdapter(this));
    cancelButton.addActionListener(new NewDatabasePanel_cancelButton_actionAdapter(this));
    urlJPanel.add(urlPanel, BorderLayout.CENTER);
    urlJPanel.add(jPanelPlaceHolder, BorderLayout.NORTH);
    databaseLocaleJPanel.add(jPanelPlaceHolderLocale, BorderLayout.NORTH);
    jPanelPlaceHolderLocale.add(localePanel, null);
    localePanel.add(databaseLocalLabel, BorderLayout.WEST);
    localePanel.add(databaseLocaleComboBox, BorderLayout.CENTER);
    replicationPanel.add(replicationJPanel, BorderLayout.CENTER);
    replicationJPanel.add(jPanelType, null);
    jPanelType.add(typeLabel, BorderLayout.WEST);
    jPanelType.add(replicationType, BorderLayout.CENTER);
    replicationJPanel.add(jPanelLoadFrom, null);
    jPanelLoadFrom.add(loadTargetFromLabel, BorderLayout.WEST);
    jPanelLoadFrom.add(loadTargetFromField, BorderLayout.CENTER);
    jPanelLoadFrom.add(browseButton, BorderLayout.EAST);
    urlJPanel.add(urlPanel, BorderLayout.CENTER);
    jTabbedPane.add(urlJPanel,  LocaleManager.getTextMessage( "CV_Data_110" ));
    jTabbedPane.add(replicationPanel,  LocaleManager.getTextMessage( "CV_Sync" ));
    jTabbedPane.add(databaseLocaleJPanel,  LocaleManager.getTextMessage( "CV_Loca_852" ));
    jTabbedPane.add(encryptionJPanel,  LocaleManager.getTextMessage( "CV_Encrypt" ));
    if (importSupported)
	    jTabbedPane.add(importJPanel,  LocaleManager.getTextMessage( "CV_Import" ));
  }

/**	Do the other initialization stuff	*/
	public void postInit() {
		if (!PluginRegistry.isPluginsAvailable()) {
			replicationType.removeItem( LocaleManager.getTextMessage( "CV_Sour" ) );
			replicationType.removeItem( LocaleManager.getTextMessage( "CV_Targ" ) );
		}
		// Hide the "List" button in the URL panel.
		urlPanel.setListButtonVisible(false);
	}

	/**
	* Set the default focus in the URL panel.
	*/
	public void setDefaultFocus() {
		urlPanel.setDefaultFocus();
	}

/**	Set the ReceiverPanel for later callback	*/
	public void setReceiverPanel( ReceiverPanel rp ) {
		receiverPanel = rp;
	}

	/**	True if the source replication type is selected	*/
	public boolean isSource() {
		return ((String)replicationType.getSelectedItem()).equals( LocaleManager.getTextMessage("CV_Sour") );
	}

	/**	True if the target replication type is selected	*/
	public boolean isTarget() {
		return ((String)replicationType.getSelectedItem()).equals( LocaleManager.getTextMessage("CV_Targ") );
	}

/**
*	Return the createxxx attributes in name/value pairs.
*/
	public String getCreateAttributes() {
		String createAttributes;
		if (isSource())  {
			createAttributes = ";createSource=true";
		} else if (isTarget()) {
			createAttributes = ";createTargetFrom=" + loadTargetFromField.getText();
		} else {
			createAttributes = new StringBuffer(";create=true;locale=").append(getSelectedLocale()).toString();
		}

	if (configEncPanel!= null) {
		configEncPanel.DoDialogDataExchange();
		createAttributes += configEncPanel.getModel().getEncryptionString(false);
	}
		return createAttributes;
	}
	private String getSelectedLocale() {
		Object jo = databaseLocaleComboBox.getSelectedItem();
		String dbLocale;
		if (jo == null) {
			if (LocaleManager.getLocale() == null) dbLocale = java.util.Locale.getDefault().toString();
			else dbLocale = LocaleManager.getLocale().toString();
		} else {
			dbLocale = jo.toString();
			int sp = dbLocale.indexOf(' ');
			if (sp > 0) {
				dbLocale = dbLocale.substring(0, sp);
			}
		}
		return dbLocale;
	}

	public void ok() { newDatabase(); }
/**
	Create the database and add its container object to the receiver panel.
*/
	public void newDatabase() {
		if (newCompleted) return;

		if (jdbcImportPanel != null) importSelected = jdbcImportPanel.getImportSelected();
		else importSelected = false;

		String dbName = urlPanel.getName();
		if (dbName.equals("")) {
			MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage( "CV_ADataNameMustBeEnte"),
				LocaleManager.getTextMessage( "CV_Erro"));
			return;
		}
		if (isTarget() && loadTargetFromField.getText().equals("")) {
			MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_ALoadTargFromFileMus"),
				LocaleManager.getTextMessage("CV_Erro"));
			return;
		}
		if (dbName.length() > 0) {
			getTopWindow().setEnabled(false);
			String createArgs = dbName + getCreateAttributes();

			aDatabase = new DbContainer(createArgs, connSource, ((BrowsePanel)receiverPanel).systemNode);
			try  {
				aDatabase.connectEngine();

				// Check if the DB is already opened before creating.
				aDatabase.setName(dbName);
				if (((BrowsePanel)receiverPanel).findOpenByUuid(aDatabase) != null) {
					getTopWindow().setEnabled(true);
					MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_DBAlrOpen"),
						LocaleManager.getTextMessage("CV_CantCreDB"), 1);
					return;
				}

				if (configEncPanel != null && configEncPanel.getModel().getDataEnc() != 0  &&
					configEncPanel.getModel().getBootPass().length() > 0) {
						aDatabase.setConnectionId(configEncPanel.getModel().getBootPass());
						aDatabase.setRefreshing(true);
				}

				if (importSelected) {
					jdbcImportPanel.setProgressListener(this);
					importFromExternalDB(aDatabase);
				}
				
				if (!importSelected) {
					receiverPanel.addDatabase(aDatabase);
				}
			} catch(Exception e) {
				getTopWindow().setEnabled(true);
				new ExceptionDialog(getFrame(), e);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return;
			}
		}

		if (!importSelected) {
			newCompleted = true;
			dispose();
		}
	}

	public void goingInImportThread() {
		okButton.setEnabled(false);
		jTabbedPane.setEnabled(false);
	}

	public void gettingOutOfImportThread() {
		okButton.setEnabled(true);
		jTabbedPane.setEnabled(true);
	}

	public void importFromExternalDB(DbContainer db) {
		jTabbedPane.setSelectedComponent(importJPanel);
		goingInImportThread();
		jdbcImportPanel.importFromExternalDB(db);
	}

	public void replicationChoice() {
		boolean behaveAsIfButton1OrSourceWasSelected = true;
		if (isTarget()) behaveAsIfButton1OrSourceWasSelected = false;
		loadTargetFromField.setEnabled(!behaveAsIfButton1OrSourceWasSelected);
		browseButton.setEnabled(!behaveAsIfButton1OrSourceWasSelected);
		loadTargetFromLabel.setEnabled(!behaveAsIfButton1OrSourceWasSelected);
		this.repaint();
	}

/**
	Let the user pick the file to load the new target database from.
	This involves an AWT FileDialog.
*/
	public void browse() {
		getTopWindow().setEnabled(false);
		FileDialog fd = new FileDialog(getFrame());
		fd.setDirectory(getLastPath());
		fd.setFile(loadTargetFromFile);
		fd.show();		// modal dialog waits for user to select or cancel
		getTopWindow().setEnabled(true);
		requestFocus();
		String s = fd.getDirectory();
		setLastPath(s);
		loadTargetFromFile = fd.getFile();	// null if cancelled
		if (loadTargetFromFile != null) {
			loadTargetFromField.setText( s + loadTargetFromFile );
		}
	}

	public void dispose() { 
		if (!importSelected) {
			aDatabase = null;
		}
		selectedSystemComp = null;
		if (aJDialog != null) {
			aJDialog.dispose();
			aJDialog = null;
		}
	}
	public void help() {
		MainWindow.showHelp(getFrame(), getHelpContextValueForDialog());
	}
	
	public String getHelpContextValueForDialog() {
		return getHelpContextValueFromKey("Dialog." + MethodNode.getSimpleTypeName(this.getClass()));
	}
	
	public String getHelpContextValueFromKey(String key) {
		final boolean showValue = Boolean.getBoolean("SolbeTix.showHelpContext");
		if (showValue) LocaleManager.out.println(LocaleManager.getTextMessage("CV_HelpContKey", key));
		String value = ToolResources.getHelpProperty(key);
		if (value == null) {
			if (showValue) LocaleManager.out.println(LocaleManager.getTextMessage("CV_HelpContKeyNotFounNe1"));
			value = ToolResources.getHelpProperty("default");
		}
		if (showValue) {
			LocaleManager.out.println(LocaleManager.getTextMessage("CV_HelpContValu0", value));
			LocaleManager.out.println("");
		}
		return value;
	}


	void cancelButton_actionPerformed(ActionEvent e) {
		if (importSelected) jdbcImportPanel.stopImportThread();
		else dispose();
	}


	void cancelButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (importSelected) jdbcImportPanel.stopImportThread();
			else dispose();
		}
	}


	void okButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			newDatabase();
		}
	}

	void replicationType_itemStateChanged(ItemEvent e) {
		replicationChoice();
	}


	void browseButton_actionPerformed(ActionEvent e) {
		browse();
	}


	void okButton_actionPerformed(ActionEvent e) {
		newDatabase();
	}

	void JPanel3_componentResized(ComponentEvent e) {
		ComponentLayoutHelper.arrangeComponents(JPanel3, 0);
	}

	void helpButton_actionPerformed(ActionEvent e) {
		help();
	}

	void helpButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			help();
		}
	}

	void jTabbedPane_stateChanged(ChangeEvent e) {
		if (jTabbedPane.getSelectedComponent() == importJPanel) {
			if (jdbcImportPanel == null) {
				jdbcImportPanel = new JDBCImportPanel();
				importJPanel.add(jdbcImportPanel, null);
			}
		} else if (jTabbedPane.getSelectedComponent() == encryptionJPanel)  {
			if (configEncPanel == null) {
				configEncPanel = new ConfigEncryptPanel();
				encryptionJPanel.add(configEncPanel, BorderLayout.CENTER);
			}
		} else if (jTabbedPane.getSelectedComponent() == databaseLocaleJPanel)  {
			if (databaseLocaleComboBox.getModel().getSize() != 0) return;
        jTabbedPane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        final Locale def = LocaleManager.getLocale() != null ? LocaleManager.getLocale() : Locale.
        	getDefault();
	  		final Locale[] loc = DateFormat.getAvailableLocales();
    		// The locales are shown directly; the formatted list below is not used.
    		if (true) {
    			databaseLocaleComboBox.setModel(
    				new DefaultComboBoxModel(loc));
    			databaseLocaleComboBox.setSelectedItem(def);
    			jTabbedPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    			return;
        }
        for (int i = 0; i < loc.length; i++) {
	        try {
		        StringBuffer s = new StringBuffer();
		        final String code = loc[i].toString();
		        s.append(code);
		        int clen = code.length();
		        if (clen < 30) {
					    s.append(charArray(' ', 30 - (clen * 2)));
					    }
		        s.append(" ");
		        s.append(loc[i].getDisplayLanguage(def));
		        s.append(" - ");
		        s.append(loc[i].getDisplayCountry(def));
		        localeComboModel.addElement(s.toString());
		    } catch (Exception ee) {
		    	final String code = loc[i].toString();
		      localeComboModel.addElement(code);
		    }
			  if (loc[i].equals(def)) {
		    	databaseLocaleComboBox.setSelectedIndex(i);
		    }
	    }
	    jTabbedPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private static final char[] charArray( char fill, int size ) {
		if( size <= 0) return new char[] { '\u0000' };
		char[] retval = new char[size];
		while( --size >= 0 ) retval[size] = fill;
		return retval;
	}
	
	public void onProgress( Object source, double percent, Object messageSource ) {
		if (!importStarted) {
			importStarted = true;
			removeAll();
			add(jdbcImportPanel, BorderLayout.CENTER);
			add(JPanelButtons, BorderLayout.SOUTH);
			arrangeSystemPanel();
		}
	}

	public void onSuccess( Object source, Object messageSource ) {
		importFailed = false;
		doneWithImport();
	}

	public void onFailure( Object source, Object messageSource ) {
		importFailed = true;
		doneWithImport();
	}

	public void doneWithImport() {	// this gets called for both success AND failure!
		gettingOutOfImportThread();
		if(!importFailed) {
			receiverPanel.addDatabase(aDatabase);
		}
		newCompleted = true;
		if (importStarted) restoreSystemPanel();
		aDatabase = null;
		dispose();
	}

	public void onSendBackMessage( Object source, Object messageSource ) {}


/**	Show this panel as an "Importing" tab in the SystemEditPanel tabbed panel,
	so the user sees the progress of the import.
*/
	protected void arrangeSystemPanel() {
		try  {
			final BrowsePanel dep = (BrowsePanel) receiverPanel;
		  final SystemEditPanel systemEditPanel = (SystemEditPanel) dep.systemNode.getContext().getOrCreatePanel(dep);
			if (selectedSystemComp == null) selectedSystemComp = systemEditPanel.tabs.getSelectedComponent();
			systemEditPanel.tabs.add(this, "Importing");
			systemEditPanel.requestFocus();
			systemEditPanel.tabs.setSelectedComponent(this);
			dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


/**	After the import is finished, remove this panel from the SystemEditPanel tabs and restore
	the previously selected component
*/
	protected void restoreSystemPanel()  {
		try  {
			final BrowsePanel dep = (BrowsePanel) receiverPanel;
		  final SystemEditPanel systemEditPanel = (SystemEditPanel) dep.systemNode.getContext().getOrCreatePanel(dep);
			systemEditPanel.tabs.remove(this);
			if (selectedSystemComp != null) {
				systemEditPanel.tabs.setSelectedComponent(selectedSystemComp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
