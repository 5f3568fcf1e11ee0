package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedDatabasePanel;

import app.catalog.DbContainer;
import app.catalog.Domain;
import app.dialogs.ExceptionDialog;
import app.menu.BaseMenu;
import app.menu.FileActions;
import app.menu.ScriptMenuSource;
import c8e.parser.StatementTokenizer;
import app.rowset.CatalogConnection;
import app.rowset.FetchListener;
import app.rowset.IconRegistry;
import app.rowset.NodeInfo;
import app.rowset.QueryRunner;
import app.rowset.ResultTable;
import app.ui.widgets.ActionTextArea;
import app.ui.widgets.AutoTextButton;
import c8e.e.LocaleManager;

import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.PaneConstraints;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Panel for editing and executing SQL statements against a database,
 * with query history and script files.
 */

public class DatabaseEditPanel extends EditPanel implements ReceiverPanel, FileActions, FetchListener {
  /**
   * Field initializers run in the order written, so imageAccess must stay above the clear, back
   * and forward icons that call it.
   */
  IconRegistry imageAccess = new IconRegistry(null);
    ImageIcon   scriptIcon = IconRegistry.getScriptIcon(this);
    ImageIcon   autoTextIcon = IconRegistry.getAutoTextIcon(this);
    ImageIcon   executeIcon = IconRegistry.getExecuteIcon(this);
    ImageIcon   clearIcon = new ImageIcon(imageAccess.getClearImage(this));
    ImageIcon   backIcon = new ImageIcon(imageAccess.getBackImage(this));
    ImageIcon   forwardIcon = new ImageIcon(imageAccess.getForwardImage(this));
  String                  scriptDirectory, scriptFile;
	long totalBatchCompileTime;
	long totalBatchExecuteTime;
	int numberOfRows;
  Enumeration             enumSqlStatements;
	int stmtNo;
	int semicolonPosition = 0;
	int prevSemicolonPosition;
	boolean prevQueryChangedTree;
  int                     numberOfNewLines = 0;

  JPanel databasePanel = new JPanel();
  AutoTextButton executeButton = new AutoTextButton();
  JPanel databaseTopPanel = new JPanel();
  JLabel sqlLabel = new JLabel();
  AutoTextButton scriptButton = new AutoTextButton();
  SplitPanel splitPanel1 = new SplitPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  AutoTextButton backButton = new AutoTextButton();
  AutoTextButton forwardButton = new AutoTextButton();
  AutoTextButton clearButton = new AutoTextButton();
  DataPanel databaseDataPanel = new DataPanel(this);
  JLabel nameLabel = new JLabel();
  JCheckBox useStatisticsCheckBox = new JCheckBox();
  AutoTextButton autoTextButton = new AutoTextButton();
  JPanel jPanel2 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  ActionTextArea textArea = new ActionTextArea();
  BorderLayout borderLayout2 = new BorderLayout();
	Border border1;

	// sets up the components of the panel
  public void jbInit() throws Exception {
	border1 = BorderFactory.createEmptyBorder(0,2,0,5);
    this.setLayout(borderLayout1);
    databasePanel.setLayout(gridBagLayout2);
	databaseTopPanel.setLayout(borderLayout2);
	useStatisticsCheckBox.setText(LocaleManager.getTextMessage("CV_UseStat"));
    useStatisticsCheckBox.setLabel(LocaleManager.getTextMessage("CV_UseStat"));
    autoTextButton.setPreferredSize(new Dimension(24, 24));
    autoTextButton.setIcon(autoTextIcon);
    autoTextButton.setToolTipText(LocaleManager.getTextMessage("CV_AutoText_193"));
    autoTextButton.setFocusPainted(false);
    flowLayout1.setHgap(0);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(0);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    textArea.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        textArea_keyReleased(e);
      }

      public void keyTyped(KeyEvent e) {
        textArea_keyTyped(e);
      }
    });
    jPanel2.setLayout(flowLayout1);
    autoTextButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        autoTextButton_actionPerformed(e);
      }
    });
    useStatisticsCheckBox.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        useStatisticsCheckBox_itemStateChanged(e);
      }
    });
    executeButton.setPreferredSize(new Dimension(24, 24));
    executeButton.setIcon(executeIcon);
    scriptButton.setPreferredSize(new Dimension(24, 24));
    scriptButton.setIcon(scriptIcon);
    scriptButton.setToolTipText(LocaleManager.getTextMessage("CV_Scri"));
    scriptButton.setFocusPainted(false);
    clearButton.setPreferredSize(new Dimension(24, 24));
    clearButton.setIcon(clearIcon);
    clearButton.setToolTipText(LocaleManager.getTextMessage("CV_Clea"));
    clearButton.setFocusPainted(false);
    backButton.setPreferredSize(new Dimension(24, 24));
    backButton.setIcon(backIcon);
    forwardButton.setPreferredSize(new Dimension(24, 24));
    forwardButton.setIcon(forwardIcon);
    borderLayout2.setVgap(5);
 	sqlLabel.setBorder(border1);
 	nameLabel.setBorder(border1);
 	this.add(databasePanel,  BorderLayout.CENTER);
    databasePanel.add(databaseTopPanel,
                      new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 4, 0), 0, 0));
    databaseTopPanel.add(nameLabel, BorderLayout.NORTH);
    databaseTopPanel.add(jPanel2,  BorderLayout.SOUTH);
    jPanel2.add(sqlLabel, null);
    jPanel2.add(executeButton, null);
    jPanel2.add(autoTextButton, null);
    jPanel2.add(scriptButton, null);
    jPanel2.add(clearButton, null);
    jPanel2.add(backButton, null);
    jPanel2.add(forwardButton, null);
    jPanel2.add(useStatisticsCheckBox, null);
    databasePanel.add(splitPanel1,
                      new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // The query editor is the root pane and the result grid takes the bottom half (0.5) of the
    // split.
    splitPanel1.add(jScrollPane1, new PaneConstraints("jScrollPane1", "databaseDataPanel", "Root", 0.5f));
    splitPanel1.add(databaseDataPanel, new PaneConstraints("databaseDataPanel", "databaseDataPanel", "Bottom", 0.5f));
    jScrollPane1.getViewport().add(textArea, null);
    executeButton.setToolTipText(LocaleManager.getTextMessage("CV_Exec_196"));
    executeButton.setFocusPainted(false);
    sqlLabel.setText(LocaleManager.getTextMessage("CV_Sql"));
    forwardButton.setLabel("");
    forwardButton.setToolTipText(LocaleManager.getTextMessage("CV_Forw"));
    forwardButton.setFocusPainted(false);
    nameLabel.setText("None");
    clearButton.addActionListener(new DatabaseEditPanel_clearButton_actionAdapter(this));
    forwardButton.addActionListener(new DatabaseEditPanel_forwardButton_actionAdapter(this));
    backButton.setLabel("");
    backButton.setToolTipText(LocaleManager.getTextMessage( "CV_Back"));
    backButton.setFocusPainted(false);
    backButton.addActionListener(new DatabaseEditPanel_backButton_actionAdapter(this));
    scriptButton.addActionListener(new DatabaseEditPanel_scriptButton_actionAdapter(this));
    executeButton.addActionListener(new DatabaseEditPanel_executeButton_actionAdapter(this));
  }

  // initialization after jbInit

  public void postInit() {
	  buttonsInit();
	  labelsInit();
    scriptDirectory = getLastPath();
  }

  /**
   * Forwards the display request to the tree window.
   */

  public void newTable() {
	  getVisualDatabasePanel().newTable();
  }

  public void newPublication() {
	  getVisualDatabasePanel().newPublication();
  }

  public void newAlias() {
	  getVisualDatabasePanel().newAlias();
  }

	public void closeDatabase() {
		getVisualDatabasePanel().closeDatabase();
	}

   	/**
   	 * Intentionally empty; postInit calls it before labelsInit.
   	 */
   	public void buttonsInit() {

    	return;
	}

  // adds a database to the visual database panel

  public void addDatabase(DbContainer db) {

    getVisualDatabasePanel().addDatabase(db);
  }

	public boolean alreadyOpen( String name) {
		return getVisualDatabasePanel().alreadyOpen( name);
	}

  //sets the current domain  for this panel
	// in addition set the database
	public void setDomain( Domain domain) {

		super.setDomain( domain);
		setDatabase( (DbContainer)domain);
	}

  public void setDatabase( DbContainer db) {

    setSelectedDatabase( db);
  }

  public void setSelectedDatabase( DbContainer db) {

      labelsInit();

	  // A null database clears the grid and returns before setCurrentHistory, which would cast the
	  // domain.
	  if( db == null) {
		  databaseDataPanel.setDomain( null);
		  return;
	  }

      DbContainer selectedDatabase = (DbContainer)db;
      databaseDataPanel.setDomain( selectedDatabase);
	  setCurrentHistory();
      textArea.requestFocus();  // Put focus in the query window
    }

  //sets the labels indicating the open document and domain

  public void labelsInit() {

    nameLabel.setText( domain == null ? "" : domain.getName());
  }

  // update the buttons that enable backwards and forwards history

  public void enableHistory() {

    // adjust the arrows used for history
    backButton.resetBorder();
    forwardButton.resetBorder();
    // Both casts require domain to be a non-null DbContainer; there is no null check here.
    backButton.setEnabled(  ((DbContainer)domain).hasBack());
    forwardButton.setEnabled(  ((DbContainer)domain).hasForward());
  }

  // updates the query text and the data panel from the current history item

  public void setCurrentHistory() {

    // When checkForQueryInProgress finds pending edited text, that text is shown and the history
    // item is not loaded.
    if (!checkForQueryInProgress()) //  If no query is being executed,
      updateQueryPanels(  ((DbContainer)domain).getCurrentItem());
  }

  // stops the query that is currently executing, if any

  public void stopCurrentlyExecutingQuery() {
	if( getDomainConnection() != null)
		getDomainConnection().waitForQueryThread();
  }

  // this panel has become visible, restore focus
  public void becameVisible() {
	  textArea.requestFocus();
  }

  // this panel has become invisible
  public void becameInvisible() {
	  stopCurrentlyExecutingQuery();
  }
  // back in history
  public void back() {

  	setNeedMoreStats(false);
    NodeInfo item = null;
    // Clearing the description drops any unsaved edit, so checkForQueryInProgress will not bring
    // it back.
    textArea.setCaretPosition(0);  // Ensure text scrolled to top
    // If we have edited the query, it will not be in history yet!
	  ((DbContainer)domain).setDescription( "");
    // When isEnabled2 is false, goBack supplies the step and goBackward runs only if goBack
    // returned nothing.
    if (! ((DbContainer)domain).isEnabled2()) {
		  ((DbContainer)domain).setEnabled2( true);
      item = ((DbContainer)domain).goBack();
      updateQueryPanels( item);
    }
    stopCurrentlyExecutingQuery();
    if (item == null)
      item = ((DbContainer)domain).goBackward();
    if (item == null)
      return;  //no item
    updateQueryPanels( item);
  }

  //forward in history

  public void forward() {

  	setNeedMoreStats(false);
    textArea.setCaretPosition(0);  // Ensure text scrolled to top
    // If we have edited the query, it will not be in history yet!
	  ((DbContainer)domain).setDescription( "");
    // Unlike back, forward always calls goForward, even after goBack has moved the history.
    if (! ((DbContainer)domain).isEnabled2()) {
		  ((DbContainer)domain).setEnabled2( true);
      updateQueryPanels( ((DbContainer)domain).goBack());
    }
    stopCurrentlyExecutingQuery();
    NodeInfo item = ((DbContainer)domain).goForward();
    if (item == null)
      return;
    updateQueryPanels( item);
  }

  // Shows a pending query text, if there is one, and returns true in that case.

  public boolean checkForQueryInProgress() {

    // The text area is cleared and the history buttons are refreshed whether or not a pending
    // query exists.
    textArea.setText("");  // Clear query window
    enableHistory();
    // getDescription must not return null, because compareTo is called on it.
    if (  ((DbContainer)domain).getDescription().compareTo("") != 0) {

		textArea.setText( ((DbContainer)domain).getDescription());
      databaseDataPanel.clearDataGrid(); // Erase data from grid
      setStatusText("");
      return true;
    }
    else
      return false;
  }

  public void updateQueryPanels( NodeInfo queryHolder) {

    if (queryHolder == null) {  // no history item
      textArea.setText("");  // Clear query window
      databaseDataPanel.clearDataGrid(); // Erase data from grid
      setStatusText("");
    }
    else {
      textArea.setText(queryHolder.getName());
      // The selection is the range saved by setRange, which covers the statement that finished the
      // batch.
      textArea.select(queryHolder.getStartIndex(), queryHolder.getEndIndex());
      ResultTable resultTable =
          queryHolder.getTarget();
      if (resultTable == null)
        databaseDataPanel.clearDataGrid();
      else
        databaseDataPanel.setDataUsingPassedResultSet(resultTable);
      setStatusText( queryHolder.getText());
    }
    enableHistory(); //Update buttons
  }

  /**
   * Returns null when no domain is set; dataFetchThreadStopped and cleanUpAfterQueryExecution call
   * it without a null check.
   */
  public CatalogConnection getDomainConnection() {
    if (domain != null)
      return ((DbContainer)domain).getEngine();
    else
      return null;
  }

  // show the menu of autoTexts

  public void showAutoTextPopup() {

	  ActionListener handler = new ActionListener(){
		  public void actionPerformed( ActionEvent event) {
			  autoText_actionPerformed( event);
		  }
	  };

	  // setContextData builds the auto text popup with this handler attached.
	  JPopupMenu menu = (JPopupMenu)domain.setContextData( handler);
	  autoTextButton.attachPopup( (JPopupMenu)menu);
	  // A RuntimeException from show is ignored, and any other exception is only printed.
	  try {
		  menu.show( autoTextButton, 0, 24);
	  }
	  catch( RuntimeException t) {
	  }
	  catch( Exception t) {
		  t.printStackTrace();
	  }
  }

  // replace the selected text with the passed value

  public void replaceAutoText( String text) {

  	  int selectionStart = textArea.getSelectionStart();
  	  int selectionEnd = textArea.getSelectionEnd();
  	  textArea.replaceRange( text, selectionStart, selectionEnd);
  	  // The caret goes after the inserted text; autoText_actionPerformed appends a trailing space.
  	  textArea.setCaretPosition( selectionStart + text.length());
	  textArea.requestFocus();
  }

  void autoText_actionPerformed( ActionEvent event) {

	  replaceAutoText( event.getActionCommand() + " ");
  }

  // show script menu items

  public void showPopupScript() {

	  BaseMenu menuSource = (BaseMenu)domain.getContextData();
	  menuSource.setHandler( this);
	  JPopupMenu menu = ((ScriptMenuSource)menuSource).createContextMenu();
	  scriptButton.attachPopup( (JPopupMenu)menu);
	  try {
		  menu.show( scriptButton, 0, 24);
	  }
	  catch( RuntimeException t) {
	  }
	  catch( Exception t) {
		  t.printStackTrace();
	  }
  }

  //returns the database associated with this panel

  public DbContainer getSelectedDatabase() {

    return (DbContainer)domain;
  }

  //returns a stack with the SQL statements for the database

  public Stack getQueryStrings() {

    // Statements are stacked in the order they appear, and empty text gives an empty stack.
    String stringSQL = textArea.getText();
    Stack queryVector;
    queryVector = new Stack();
    StatementTokenizer st = new StatementTokenizer( new StringReader(stringSQL));
    String token = st.nextStatement();
    while( token != null) {
    	queryVector.addElement( token);
    	token = st.nextStatement();
    }
    return queryVector;
  }

	public void setNeedMoreStats(boolean needMoreStats) {
		((TabbedDatabasePanel)getParentEditPanel()).setNeedMoreStats(needMoreStats);
	}

  //Cycles through each semicolon-separated SQL statement, executing each.

  public void executeSQL() {

	setNeedMoreStats(true);
 	// When isEnabled2 is false, goBack runs before the batch starts.
 	if (! ((DbContainer)domain).isEnabled2())
      ((DbContainer)domain).goBack();

    // stop any query in progress
    stopCurrentlyExecutingQuery();

    Vector queryVector = getQueryStrings();
    // An empty editor returns here before the wait cursor is set.
    if (queryVector.size() == 0)  // No query
      return;

    // start the cursor
    waitCursor();

    // initialize the flags
	stmtNo = 0;
	// The batch counters are reset once here; dataFetchThreadStopped accumulates them across
	// statements.
	enumSqlStatements = queryVector.elements();
	prevQueryChangedTree = false;
	semicolonPosition = 0;
	numberOfNewLines = 0;
	totalBatchCompileTime = 0;
	totalBatchExecuteTime = 0;
	numberOfRows = 0;
	// do the processing
	executeOneSQLAtATime();

    // put focus in the textArea
    textArea.requestFocus();
    // The cursor is restored once the first statement has been handed off, not when the batch
    // finishes.
    defaultCursor();
  }

  /**
   * Runs one statement per call. The next one is started from dataFetchThreadStopped when reason
   * is 4, not from a loop here.
   */
  public void executeOneSQLAtATime() {

    String stringSQL = textArea.getText();
	int sqlLength = stringSQL.length();
    try {
		if( enumSqlStatements.hasMoreElements()) {

 		  String query;
		  query = (String)enumSqlStatements.nextElement();
		  // Once set, prevQueryChangedTree stays true for the rest of the batch.
		  if( prevQueryChangedTree == false)
			  prevQueryChangedTree = didTreeChange(query);
			prevSemicolonPosition = semicolonPosition;
			// This scans past the next ';' or to the end of the text and counts newlines along the
			// way. For the text "a;\nb" (length 4), the first call selects 0..2 ("a;") and the
			// second selects 2..4 ("\nb").
			char ch = stringSQL.charAt( semicolonPosition++);
			// process till end of string or ';'
			while( (ch != ';') && (semicolonPosition != sqlLength)) {
				if( ch == '\n')
					numberOfNewLines++;
				ch = stringSQL.charAt( semicolonPosition++);
			}

		  textArea.setCaretPosition(prevSemicolonPosition+1);
		  textArea.select(prevSemicolonPosition, semicolonPosition);

		  stmtNo++;
		  databaseDataPanel.fillPanelFromQuery( (DbContainer)domain, getStatusBar(), query, stringSQL, null);
	}
	else {
	    cleanUpAfterQueryExecution( 4);  // completed
	  }
	}
	catch( Exception e) {

		setStatusText( LocaleManager.getTextMessage( "CV_ProcStopErroInStatNu", LocaleManager.getNumberAsString( stmtNo)));
		new ExceptionDialog( getFrame(), e);
		if( prevQueryChangedTree)
	  		getVisualDatabasePanel().reopenDatabase( (DbContainer)domain);
		((DbContainer)domain).pushCurrent();
		databaseDataPanel.clearDataGrid();
	}
  }

  public void dataFetchThreadStopped( int reason,
										String query,
										ResultTable resultTable,
										String message) {

 	// Both row counts and times build up over the whole batch. A statement without a result table
 	// adds the connection's row count instead.
 	NodeInfo queryHolder = getDomainConnection().createResultHolder( query, resultTable, message);

	// add the compile and execute times of this statement

	addToBatchCompileTime( getDomainConnection().getCompileTime());
	addToBatchExecuteTime( getDomainConnection().getExecuteTime());

	// add the number of rows cummulative

	if( resultTable != null)
		numberOfRows += resultTable.getRowCount();
	else
		numberOfRows += getDomainConnection().getRowCount();

	// see if completed (3 = cancelled)

	boolean moreElements = enumSqlStatements.hasMoreElements();
	// A history entry is made only for the last statement, or on cancel (reason 3). It spans just
	// that statement's text range.
	if( !moreElements || (reason == 3)) {

		// store the result in history

		String endText = "";
		queryHolder.setRange( prevSemicolonPosition, semicolonPosition);
		// Any reason other than 4 adds the stop message to the status text.
		if( reason != 4)
			endText = LocaleManager.getTextMessage( "CV_QuerExecStop");
		queryHolder.setText( getBatchTimeString() + endText);
		((DbContainer)domain).navigateTo( queryHolder);
	}

	// statement completed normally, go on with the next one

	if( reason == QueryRunner.STATE_FINISHED)
		executeOneSQLAtATime();
	else
    	cleanUpAfterQueryExecution( reason);
  }

  public void addToBatchCompileTime( long compileTime) {
	totalBatchCompileTime += compileTime;
  }

  public void addToBatchExecuteTime( long executeTime) {
	totalBatchExecuteTime += executeTime;
  }

  public String getBatchTimeString() {
	// Times are divided by 1000 as doubles, so 1500 is shown as 1.5.
	return( LocaleManager.getTextMessage( "CV_BatcTimeStri",
							LocaleManager.getNumberAsString( numberOfRows),
							LocaleManager.getNumberAsString( totalBatchCompileTime/1000.),
							LocaleManager.getNumberAsString( totalBatchExecuteTime/1000.)));
  }

  // Finishes the execution of a batch of statements

  public void cleanUpAfterQueryExecution( int reason) {

    try {

		  String endText = "";
		  enableHistory();
		  // Auto-commit is switched back on at the end of every batch.
		  getDomainConnection().setAutoCommit( true);
		  //  If we or the user modified the tree of database objects, need to
		  //    update the node tree.
      if	( prevQueryChangedTree)
        getVisualDatabasePanel().reopenDatabase( (DbContainer)domain);
				if( reason != 4)
					endText = LocaleManager.getTextMessage( "CV_QuerExecStop");
				setStatusText( getBatchTimeString() + endText);
	  }

    catch (Exception e) {
      new ExceptionDialog( getFrame(), e);
    }
  }

  //Looks at the query and returns a boolean on whether the user modified the
  //  database object tree in any way.

  public boolean didTreeChange(String query) {

    // This is a case-insensitive substring test. Any statement containing these words anywhere,
    // including inside a name or a literal, counts as a tree change.
    if (query.toLowerCase().indexOf("create") != -1)
      	return true;
    if (query.toLowerCase().indexOf("drop") != -1)
      return true;
    if (query.toLowerCase().indexOf("alter") != -1)
      return true;
	// check refresh database
	if (query.toLowerCase().indexOf("refresh") != -1)
		return true;
    else
      return false;
  }

  // FILEACTIONS SUPPORT

	  //Handles opening a file to execute,
	  //sets the look of the panel to default

	  public void fileOpen() { //Open SQL file

		  FileDialog fd = new FileDialog(getFrame(), LocaleManager.getTextMessage("CV_Open"), FileDialog.LOAD);
		  fd.setDirectory(getLastPath());
		  fd.setFile(null);
		  fd.show();
		  // On cancel the current text and history are left untouched; fileNew runs only after a
		  // file has been chosen.
		  if (fd.getFile() == null) {  // Cancel was pressed
			return;
		  }
		  fileNew();
		  scriptDirectory = fd.getDirectory();
		  setLastPath(scriptDirectory);
		  scriptFile = fd.getFile();
		  // initialize the file and references
		  File inFile = new File(scriptDirectory, scriptFile);
		  try {
			  FileInputStream fis = new FileInputStream( inFile);
			  try {
			  DataInputStream dis = new DataInputStream( fis);
			  ByteArrayOutputStream bos = new ByteArrayOutputStream();

			  textArea.setText("");
			  long length = inFile.length();
			  // Reads exactly inFile.length() bytes, one at a time. bos.toString decodes them with
			  // the platform default charset.
			  for( int i = 0; i < length; i++) {
				  bos.write( dis.readByte());
			  }
			  String scriptText = bos.toString();

			  textArea.setText( scriptText);
			  }
			  finally {
			  fis.close();
			  }
			}
			catch (Exception e) {
				e.printStackTrace();
				scriptFile = null;
			}
			// The top window is re-enabled even when reading the file failed.
			getTopWindow().setEnabled( true);
	}

	public boolean getSaveFile() {

		FileDialog fd = new FileDialog(getFrame(), LocaleManager.getTextMessage("CV_Save"), FileDialog.SAVE);

		fd.setDirectory(scriptDirectory);
		fd.show();
		if (fd.getFile() == null) {  // Cancel was hit
			return false;
		}
		// Get file parts

		String saveFile = fd.getFile();
		scriptFile = saveFile;
		scriptDirectory = fd.getDirectory();
		setLastPath( scriptDirectory);

		return true;
	}

	// Asks for a file name, then saves the current text to it.

	public void fileSaveAs() {

		if (!getSaveFile())  // Cancel was pressed
			return;
			fileSave();
	}

	public void fileSave() {

		try {
		  // If we don't have a save name yet (i.e. document never saved yet)
		  if (scriptFile == null)
			if ( getSaveFile() == false)  // Cancel was pressed
			  return;
			String stringSQL = textArea.getText();
			File outFile = new File(scriptDirectory, scriptFile);
			FileOutputStream fos = new FileOutputStream( outFile);
			try {
			DataOutputStream dos = new DataOutputStream( fos);
			String writeText = new String();
			int length = stringSQL.length();
			char lastChar = 'x';
			for( int i = 0; i < length; i++) {
				char ch = stringSQL.charAt( i);
				// A lone '\n' becomes "\r\n" and an existing "\r\n" is left alone, so "a\nb\r\nc"
				// is written as "a\r\nb\r\nc".
				if( ch == '\n' && lastChar != '\r') // write line ends as "\r\n"
					writeText = writeText + '\r';
				writeText = writeText + ch;
				lastChar = ch;
			}
			// The text is encoded with the platform default charset, as fileOpen decodes it.
			dos.write( writeText.getBytes());
			}
			finally {
			fos.close();
			}
			return;
		}
	  catch (Exception e) {
		  e.printStackTrace();
		  new ExceptionDialog( getFrame(), e);
		}
	}

	public void fileNew() { //Clears out the current query

		//Clear out both panes
		textArea.setText("");
		((DbContainer)domain).setDescription( "");
		((DbContainer)domain).navigateTo( null);
		updateQueryPanels( null);
		scriptDirectory = getLastPath();
		scriptFile = null;
		// set focus in textArea to enbale type in
		textArea.requestFocus();
    }

  // Called for each typed key: remembers the edited text and, when at the
  //  end of history, stores it as the current history item.

  public void updateQueryWindow() {

    ((DbContainer)domain).setDescription( textArea.getText());

    // Only when isEnabled2 is true is the typed text stored as a new current history item, and the
    // grid and status cleared.
    if(  ((DbContainer)domain).isEnabled2()) {
	  ((DbContainer)domain).pushAndSetCurrent(
		  getDomainConnection().createResultHolder( textArea.getText(), null, null));
	  databaseDataPanel.clearDataGrid();
	  setStatusText("");
      enableHistory();
    }
  }

  // handlers

  void executeButton_actionPerformed(ActionEvent e) {
    executeSQL();
  }

  void scriptButton_actionPerformed(ActionEvent e) {

    showPopupScript();
  }

  void backButton_actionPerformed(ActionEvent e) {
    back();
  }

  void forwardButton_actionPerformed(ActionEvent e) {
    forward();
  }

  void clearButton_actionPerformed(ActionEvent e) {
    fileNew();
  }

  void useStatisticsCheckBox_itemStateChanged(ItemEvent e) {
  	((TabbedDatabasePanel)getParentEditPanel()).setUseStatistics( useStatisticsCheckBox.isSelected());
  }

  void autoTextButton_actionPerformed(ActionEvent e) {
	showAutoTextPopup();
  }

  void textArea_keyTyped(KeyEvent e) {
    // key listeners run before the typed character reaches the text
    javax.swing.SwingUtilities.invokeLater(new Runnable() {
      public void run() { updateQueryWindow(); }
    });
  }

	public String getStatementText() {
		return textArea.getText();
	}

	public void setStatementText( String text) {
		textArea.setText( text);
	}

  // Ctrl+E executes the statements
  void textArea_keyReleased(KeyEvent e) {
  	// The Ctrl+E shortcut runs on key release; both operands are evaluated before the test.
  	if( e.getKeyCode() == e.VK_E & e.isControlDown()) {
    	executeSQL();
  	}
  }

  // constructor

  public DatabaseEditPanel() {
    // An exception from jbInit is only printed, which can leave the panel partly built.
    try {
      jbInit();
	  postInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
