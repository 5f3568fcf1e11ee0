/*
 * Provides an SQL editing panel for the selected database: a text area above a result grid, with
 * execute, auto-text, script, clear, back and forward buttons. executeSQL splits the text into
 * statements and starts the first one through the data panel. Each later statement is started from
 * dataFetchThreadStopped, which carries the batch state in the fields between calls. The query
 * history and in-progress text live on the selected database object, and the back, forward and
 * typing handlers move between its entries. Script files are loaded into and saved from the text
 * area.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedDatabasePanel;

import c8e.bx.o;
import c8e.ca.dl;
import c8e.ca.r_;
import c8e.cc.j_;
import c8e.cd.c_;
import c8e.cd.i;
import c8e.ch.l;
import c8e.ci.a;
import c8e.ci.b;
import c8e.ci.c;
import c8e.ci.j;
import c8e.ci.n;
import c8e.e.p_;

import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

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
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class DatabaseEditPanel extends EditPanel implements ReceiverPanel, r_, n {

	/**
	 * The database whose history, connection and menus the panel uses; null means none is
	 * selected, which leaves the name label empty. Most handlers dereference it without a check,
	 * so they need a selection first.
	 */
	j_ selectedDatabase;

	a imageAccess = new a(null);
	ImageIcon scriptIcon = a.getScript(this);
	ImageIcon autoTextIcon = a.getAutoText(this);
	ImageIcon executeIcon = a.getExecute(this);
	ImageIcon clearIcon = new ImageIcon(imageAccess.getClear(this));
	ImageIcon backIcon = new ImageIcon(imageAccess.getBack(this));
	ImageIcon forwardIcon = new ImageIcon(imageAccess.getForward(this));

	/**
	 * Directory and file name of the current script; a null scriptFile makes fileSave ask for a
	 * name first.
	 */
	String scriptDirectory, scriptFile;

	/**
	 * Batch state shared by executeSQL, executeOneSQLAtATime, dataFetchThreadStopped and
	 * cleanUpAfterQueryExecution; it is reset at the start of each batch and accumulates across
	 * its statements.
	 */
	long totalBatchCompileTime, totalBatchExecuteTime;
	int numberOfRows;
	Enumeration enumSqlStatements;
	int stmtNo;
	/**
	 * Indexes into the text area string that bound the statement being run: the previous and the
	 * new position just past the scanned semicolon.
	 */
	int semicolonPosition, prevSemicolonPosition;
	boolean prevQueryChangedTree;
	int numberOfNewLines;
	JPanel databasePanel = new JPanel();
	i executeButton = new i();
	JPanel databaseTopPanel = new JPanel();
	JLabel sqlLabel = new JLabel();
	i scriptButton = new i();
	SplitPanel splitPanel1 = new SplitPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	i backButton = new i();
	i forwardButton = new i();
	i clearButton = new i();
	DataPanel databaseDataPanel = new DataPanel(this);
	JLabel nameLabel = new JLabel();
	JCheckBox useStatisticsCheckBox = new JCheckBox();
	i autoTextButton = new i();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	c_ textArea = new c_();

	// Construct the panel
	public DatabaseEditPanel() {
		// A failure in jbInit is only printed, so postInit is skipped and the panel can be left
		// partly built.
		try {
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	public void jbInit() throws Exception {
		setLayout(borderLayout1);
		databasePanel.setLayout(gridBagLayout2);
		databaseTopPanel.setLayout(xYLayout1);
		useStatisticsCheckBox.setText("jCheckBox1");
		useStatisticsCheckBox.setLabel(p_.getTextMessage("CV_UseStat"));
		autoTextButton.setPreferredSize(new Dimension(24, 24));
		autoTextButton.setIcon(autoTextIcon);
		autoTextButton.setToolTipText(p_.getTextMessage("CV_AutoText_193"));
		autoTextButton.setFocusPainted(false);
		flowLayout1.setHgap(0);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setVgap(0);
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// Each typed key records the editor text through updateQueryWindow, and releasing Ctrl+E
		// runs the whole script.
		textArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				textArea_keyTyped(e);
			}
			public void keyReleased(KeyEvent e) {
				textArea_keyReleased(e);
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
		scriptButton.setToolTipText(p_.getTextMessage("CV_Scri"));
		scriptButton.setFocusPainted(false);
		clearButton.setPreferredSize(new Dimension(24, 24));
		clearButton.setIcon(clearIcon);
		clearButton.setToolTipText(p_.getTextMessage("CV_Clea"));
		clearButton.setFocusPainted(false);
		backButton.setPreferredSize(new Dimension(24, 24));
		backButton.setIcon(backIcon);
		forwardButton.setPreferredSize(new Dimension(24, 24));
		forwardButton.setIcon(forwardIcon);
		
        add(databasePanel, BorderLayout.CENTER);
		databasePanel.add(	databaseTopPanel, 
							new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, 
													GridBagConstraints.CENTER, 
													GridBagConstraints.NONE, 
													new Insets(0, 0, 4, 0), 0, 0));
		databaseTopPanel.add(sqlLabel, new XYConstraints(0, 39, 37, 19));
		databaseTopPanel.add(nameLabel, new XYConstraints(0, 6, 1000, -1));
		databaseTopPanel.add(useStatisticsCheckBox, new XYConstraints(221, 37, 112, -1));
		databaseTopPanel.add(jPanel2, new XYConstraints(54, 36, 162, -1));
		jPanel2.add(executeButton, null);
		jPanel2.add(autoTextButton, null);
		jPanel2.add(scriptButton, null);
		jPanel2.add(clearButton, null);
		jPanel2.add(backButton, null);
		jPanel2.add(forwardButton, null);
		databasePanel.add(	splitPanel1, 
							new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0, 
													GridBagConstraints.CENTER, 
													GridBagConstraints.BOTH, 
													new Insets(0, 0, 0, 0), 0, 0));
		// The SQL text area fills the upper pane and the result grid the lower pane, each given
		// half the height.
		splitPanel1.add(jScrollPane1, new PaneConstraints("jScrollPane1", "databaseDataPanel", "Root", 0.5f));
		splitPanel1.add(databaseDataPanel, new PaneConstraints("databaseDataPanel", "databaseDataPanel", "Bottom", 0.5f));
		jScrollPane1.getViewport().add(textArea, null);
		executeButton.setToolTipText(p_.getTextMessage("CV_Exec_196"));
		executeButton.setFocusPainted(false);
		sqlLabel.setText("SQL:");
		forwardButton.setLabel("");
		forwardButton.setToolTipText(p_.getTextMessage("CV_Forw"));
		forwardButton.setFocusPainted(false);
		nameLabel.setText("text");
		clearButton.addActionListener(new DatabaseEditPanel_clearButton_actionAdapter(this));
		forwardButton.addActionListener(new DatabaseEditPanel_forwardButton_actionAdapter(this));
		backButton.setLabel("");
		backButton.setToolTipText(p_.getTextMessage("CV_Back"));
		backButton.setFocusPainted(false);
		backButton.addActionListener(new DatabaseEditPanel_backButton_actionAdapter(this));
		scriptButton.addActionListener(new DatabaseEditPanel_scriptButton_actionAdapter(this));
		executeButton.addActionListener(new DatabaseEditPanel_executeButton_actionAdapter(this));
	}

	public void postInit() {
		buttonsInit();
		labelsInit();
		// The script directory starts at the last path used, so the first open or save dialog
		// opens there.
		scriptDirectory = getLastPath();
	}
	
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

	public void buttonsInit() {

	}

	public void addDatabase(j_ database) {
		getVisualDatabasePanel().addDatabase(database);
	}
	
	public boolean alreadyOpen(String dbName) {
		return getVisualDatabasePanel().alreadyOpen(dbName);
	}

	public void setDatabase(j_ database) {
		setSelectedDatabase(database);		
	}

	/**
	 * The label is refreshed before the null check, so a null database clears the name without
	 * touching the history or the text area.
	 */
	public void setSelectedDatabase(j_ database) {
		selectedDatabase = database;
		labelsInit();
		if (database == null)
			return;
		
		setCurrentHistory();
		textArea.requestFocus();
	}
	
	public void labelsInit() {
		nameLabel.setText(selectedDatabase == null? "" : selectedDatabase.getName());
	}

	/**
	 * Needs a selected database; the buttons enable only when the database reports history in that
	 * direction.
	 */
	public void enableHistory() {
		backButton.setExitBorder();
		forwardButton.setExitBorder();

		backButton.setEnabled(selectedDatabase.hasBackHistory());
		forwardButton.setEnabled(selectedDatabase.hasForwardHistory());
	}

	/**
	 * Text still being typed takes priority; the saved current history entry is shown only when no
	 * SQL is in progress.
	 */
	public void setCurrentHistory() {
		if (checkForQueryInProgress() == false)
			updateQueryPanels(selectedDatabase.getCurrentHistory());			
	}

	public void stopCurrentlyExecutingQuery() {
		if (getDomainConnection() != null)
			getDomainConnection().stopDataThread();
	}

	public void becameVisible() {
		textArea.requestFocus();
	}
	public void becameInvisible() {
		stopCurrentlyExecutingQuery();
	}

	/**
	 * Back stops statistics and any running query. If the last text was never executed, it is
	 * marked as executed and the entry from resetCurrentHistory is shown. That entry, when
	 * non-null, is kept instead of stepping back, so the first press after an edit restores it
	 * rather than moving to an older entry.
	 */
	public void back() {
		setNeedMoreStats(false);
		c history = null;
		textArea.setCaretPosition(0); 
		selectedDatabase.setSqlInProgress("");
		if ((selectedDatabase.getCurrentQueryExecutionStatus()) == false) {
			selectedDatabase.setCurrentQueryExecutionStatus(true);
			history = selectedDatabase.resetCurrentHistory();
			updateQueryPanels(history);
		}
		stopCurrentlyExecutingQuery();
		
		if (history == null)
			history = selectedDatabase.getBackHistory();
		if (history == null)
			return;
					
		updateQueryPanels(history);		
	}

	/**
	 * Works like back, but the entry from resetCurrentHistory is only displayed; the next forward
	 * entry, when one exists, is always shown after it.
	 */
	public void forward() {
		setNeedMoreStats(false);
		textArea.setCaretPosition(0); 
		selectedDatabase.setSqlInProgress("");
		if ((selectedDatabase.getCurrentQueryExecutionStatus()) == false) {
			selectedDatabase.setCurrentQueryExecutionStatus(true);
			updateQueryPanels(selectedDatabase.resetCurrentHistory());
		}
		stopCurrentlyExecutingQuery();

		c forwardHistory;
		forwardHistory = selectedDatabase.getForwardHistory();

		if (forwardHistory == null)
			return;
		
		updateQueryPanels(forwardHistory);		
	}

	/**
	 * Clears the editor and then, if the database holds unexecuted SQL, puts that text back with
	 * an empty grid and status. It returns true so setCurrentHistory does not overwrite it with a
	 * history entry.
	 */
	public boolean checkForQueryInProgress() {
		textArea.setText("");
		enableHistory();
		if (selectedDatabase.getSqlInProgress().compareTo("") != 0) {
			textArea.setText(selectedDatabase.getSqlInProgress());
			databaseDataPanel.clearDataGrid();
			setStatusText("");
			return true;
		}
		return false;
	}

	/**
	 * A null entry blanks the editor, grid and status. Otherwise the saved query, its selection
	 * range, its result set or an empty grid, and its status text are restored. The history
	 * buttons are refreshed in both cases.
	 */
	public void updateQueryPanels(c queryHistory) {
		if (queryHistory == null) {
			textArea.setText("");
			databaseDataPanel.clearDataGrid();
			setStatusText("");
		}
		else {
			textArea.setText(queryHistory.getQuery());
			textArea.select(	queryHistory.getLeftSideOfSelection(), 
								queryHistory.getRighttSideOfSelection());

			j resultSet;
			resultSet = queryHistory.getContainer();
			if (resultSet == null)
				databaseDataPanel.clearDataGrid();
			else
				databaseDataPanel.setDataUsingPassedResultSet(resultSet);
			setStatusText(queryHistory.getStatus());
		}
		enableHistory();
	}

	/**
	 * Null-safe: without a selected database there is no connection and null is returned.
	 */
	public b getDomainConnection() {
		if (selectedDatabase != null)
			return selectedDatabase.getDomainConnection();
		else
			return null;
	}

	public void showAutoTextPopup() {
		
		// Each auto-text item chosen from the popup inserts its action command through
		// autoText_actionPerformed.
		ActionListener autoTextOneAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				autoText_actionPerformed(e);
			}
		};

		JPopupMenu autoTextPopup = selectedDatabase.getAutoTextPopup(autoTextOneAction);
		autoTextButton.setPopupMenu(autoTextPopup);

		try {
			// The popup opens just below the 24-pixel-high button; a RuntimeException from show
			// ends the call quietly.
			autoTextPopup.show(autoTextButton, 0, 24);
		}
		catch (RuntimeException event) {
		return;
		}
		catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Replaces the current selection, or inserts at the caret when nothing is selected, and places
	 * the caret after the new text. For example, a selection from 5 to 8 replaced by "SELECT " (7
	 * characters) leaves the caret at 12.
	 */
	public void replaceAutoText(String newSQL) {
		int startPosition = textArea.getSelectionStart();
		int endPosition = textArea.getSelectionEnd();
		textArea.replaceRange(newSQL, startPosition, endPosition);
		textArea.setCaretPosition(startPosition + newSQL.length());
		textArea.requestFocus();
	}

	void autoText_actionPerformed(ActionEvent e) {
		replaceAutoText(e.getActionCommand() + " ");
	}

	public void showPopupScript() {
		c8e.ca.p_ domainMenu;
		domainMenu = selectedDatabase.getMenu();
		// The panel registers itself as the receiver of the database menu before taking the SQL
		// scripts popup from it.
		domainMenu.setMenuReceiver(this);
		JPopupMenu sqlPopup = ((dl) domainMenu).getPopupSQLScripts();
		scriptButton.setPopupMenu(sqlPopup);
		try {
			sqlPopup.show(scriptButton, 0, 24);
		}
		catch (RuntimeException event) {
			return;
		}
		catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	public j_ getSelectedDatabase() {
		return selectedDatabase;
	}

	/**
	 * Collects each statement returned by the statement reader over the editor text, in order,
	 * until it returns null; empty text gives an empty stack.
	 */
	public Stack getQueryStrings() {
		String str = textArea.getText();
		Stack result = new Stack();
		
		o sr = new o(new java.io.StringReader(str));
		String endStr = sr.nextStatement();
		while(endStr != null) {
			result.addElement(endStr);
			endStr= sr.nextStatement();
		}
		return result;
	}
	
	public void setNeedMoreStats(boolean tf) {
		((TabbedDatabasePanel) getParentEditPanel()).setNeedMoreStats(tf);
	}

	/**
	 * Turns on extra statistics and, when the last text was never executed, resets the current
	 * history entry. It then clears the batch counters and starts only the first statement; the
	 * rest run from dataFetchThreadStopped. An empty statement list returns before the cursor
	 * changes.
	 */
	public void executeSQL() {
		setNeedMoreStats(true);
		if ((selectedDatabase.getCurrentQueryExecutionStatus()) == false)
			selectedDatabase.resetCurrentHistory();

		stopCurrentlyExecutingQuery();
		Vector rows = getQueryStrings();
		
		if ((rows.size()) == 0)
			return;
		
		waitCursor(); 
		stmtNo = 1;
		
        enumSqlStatements = rows.elements();

		prevQueryChangedTree = false;
		semicolonPosition = 0;
		numberOfNewLines = 0;
		totalBatchCompileTime = 0;
		totalBatchExecuteTime = 0;
		numberOfRows = 0;
		executeOneSQLAtATime();
		textArea.requestFocus();				
        defaultCursor();
	}	
	
	/**
	 * Runs the next statement of the batch, or finishes the batch with status 4 when none remain.
	 * It scans the text from semicolonPosition to the next ';' or the end to find and select the
	 * statement's range. For example, with text "a;b" the first call selects 0 to 2 ("a;") and the
	 * second selects 2 to 3 ("b").
	 */
	public void executeOneSQLAtATime() {
		String str = textArea.getText();
		int strLength = str.length();
		try {
			if (! enumSqlStatements.hasMoreElements()) {
				// 4: all statements finished normally
				cleanUpAfterQueryExecution(4);
				return;
			}
			String oneStatement = (String) enumSqlStatements.nextElement();
			// Once a data-definition statement has been seen, the flag stays true for the rest of
			// the batch so the tree is refreshed at the end.
			if (prevQueryChangedTree == false)
				prevQueryChangedTree = didTreeChange(oneStatement);
			prevSemicolonPosition = semicolonPosition;
			char nextChar;
			for (nextChar = str.charAt(semicolonPosition++);
			        (nextChar != ';') && 
				     (semicolonPosition != strLength); 
			         nextChar = str.charAt(semicolonPosition++)) {
				// Newlines passed during the scan are counted across the whole batch.
				if (nextChar == '\n')
					numberOfNewLines++; 
			}
			
			textArea.setCaretPosition(prevSemicolonPosition + 1);
			textArea.select(prevSemicolonPosition, semicolonPosition);

			databaseDataPanel.fillPanelFromQuery(selectedDatabase, getStatusBar(), oneStatement, str, null);
			stmtNo++;
		}
		catch(Exception exc) {
			setStatusText(p_.getTextMessage("CV_ProcStopErroInStatNu",
					p_.getNumberAsString(stmtNo)));
			new l(getFrame(), exc);
			if (prevQueryChangedTree)
				getVisualDatabasePanel().refreshDatabase(selectedDatabase);
			selectedDatabase.cleanupHistoryAfterError();
			databaseDataPanel.clearDataGrid();
		}	
    }	

	/**
	 * Called when a statement's data fetch ends. It adds that statement's compile and execute
	 * times and row count to the batch totals. A history entry is stored only for the last
	 * statement or when endStatus is 3, with the last statement's selection and the batch time as
	 * its status. Status 4 moves on to the next statement; any other status ends the batch.
	 */
	public void dataFetchThreadStopped(int endStatus, String oneStatement, j resultSet, String entireSql) {	
		c queryHistory = getDomainConnection().makeHistory(oneStatement, resultSet, entireSql);

		addToBatchCompileTime(getDomainConnection().getCompileTime());
		addToBatchExecuteTime(getDomainConnection().getExecuteTime());
		if (resultSet != null)
			numberOfRows += resultSet.getRowCount();
		
		boolean lastStatement;
		lastStatement = ! enumSqlStatements.hasMoreElements();
		if (lastStatement || endStatus == 3) {
			String statusStr = "";
			queryHistory.selectionRange(prevSemicolonPosition, semicolonPosition);
			// Any status other than 4 appends the stopped-execution message to the stored status.
			if (endStatus != 4)
				statusStr += p_.getTextMessage("CV_QuerExecStop");
			queryHistory.setStatus(getBatchTimeString() + statusStr);
			selectedDatabase.addHistory(queryHistory);
		}
		if (endStatus == 4)
			executeOneSQLAtATime();
		else
			cleanUpAfterQueryExecution(endStatus);
	}	

	public void addToBatchCompileTime(long timeIncrement) {
		totalBatchCompileTime += timeIncrement;
	}
	
	public void addToBatchExecuteTime(long timeIncrement) {
		totalBatchExecuteTime += timeIncrement;
	}

	/**
	 * The totals are divided by 1000.0 before formatting, so a compile total of 1500 appears as
	 * 1.5.
	 */
	public String getBatchTimeString() {
		return p_.getTextMessage("CV_BatcTimeStri",
				p_.getNumberAsString(numberOfRows),
				p_.getNumberAsString(totalBatchCompileTime  / 1000.0),
				p_.getNumberAsString(totalBatchExecuteTime  / 1000.0));
	}	
	
	/**
	 * Ends a batch. It re-enables history, sets auto-commit back on, refreshes the tree after any
	 * data-definition statement, and shows the batch time, with the stopped message unless
	 * endStatus is 4. Errors are shown in a dialog rather than thrown.
	 */
	public void cleanUpAfterQueryExecution(int endStatus) {
		try {
			String statusStr = "";
			enableHistory();
			getDomainConnection().setAutoCommit(true);
			if (prevQueryChangedTree)
				getVisualDatabasePanel().refreshDatabase(selectedDatabase);
			if (endStatus != 4)
				statusStr += p_.getTextMessage("CV_QuerExecStop");
			setStatusText(getBatchTimeString() + statusStr);
		}
		catch(Exception exception) {
			new l(getFrame(), exception);
		}
	}

	/**
	 * Case-insensitive substring test for "create", "drop" or "alter" anywhere in the statement;
	 * for example "DROP TABLE t" lower-cases to "drop table t" and returns true.
	 */
	public boolean didTreeChange(String oneStatement) {
		if (oneStatement.toLowerCase().indexOf("create") != -1)
			return true;
		if (oneStatement.toLowerCase().indexOf("drop") != -1)
			return true;
		if (oneStatement.toLowerCase().indexOf("alter") != -1)
			return true;
		return false;
	}

    public void fileOpen() {

		FileDialog openDialog;
		openDialog = new FileDialog(getFrame(), p_.getTextMessage("CV_Open"), FileDialog.LOAD);
		openDialog.setDirectory(getLastPath());
		openDialog.setFile(null);
		openDialog.show();
		// Cancelling the dialog leaves the current script and history untouched; a chosen file
		// first clears them through fileNew.
		if (openDialog.getFile() == null)
			return;		
		fileNew();
		scriptDirectory = openDialog.getDirectory();
		setLastPath(scriptDirectory);
		scriptFile = openDialog.getFile();
		File file = new File(scriptDirectory, scriptFile);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			DataInputStream dis = new DataInputStream(fis);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			textArea.setText("");
			
			// Reads exactly file.length() bytes one at a time and decodes them as a single string.
			// A read failure prints the error and clears scriptFile, so the next save asks for a
			// name.
			long fileLength = file.length();
			for (int i = 0; i < fileLength; i++) {
				byte b = dis.readByte();
				baos.write(b);
			}
			String str = baos.toString();
			textArea.setText(str);
 			fis.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			scriptFile = null;
		}
		finally {
			if (fis != null)
				try { fis.close(); } catch (Exception e) {}
		}
		// The top window is re-enabled after the dialog whether or not the load succeeded.
		getTopWindow().setEnabled(true);
	}

	/**
	 * Returns false on cancel and keeps the previous file and directory; on success it stores both
	 * and remembers the directory as the last path.
	 */
	public boolean getSaveFile() {
		
		FileDialog saveDialog;
		saveDialog = new FileDialog(getFrame(), p_.getTextMessage("CV_Save"), FileDialog.SAVE);
		saveDialog.setDirectory(scriptDirectory);
		saveDialog.show();
		if (saveDialog.getFile() == null)
			return false;
			
		scriptFile = saveDialog.getFile();
		scriptDirectory = saveDialog.getDirectory();
		setLastPath(scriptDirectory);
		
		return true;
	}

	public void fileSaveAs() {
		if(getSaveFile()) 
			fileSave();
	}

	/**
	 * Converts each bare '\n' to "\r\n" and keeps existing pairs. For example, "a\nb" is written
	 * as "a\r\nb", and "a\r\nb" is written unchanged because the '\n' follows '\r'.
	 */
	public void fileSave() {
		FileOutputStream fos = null;
		try {
			String str;
			if (scriptFile == null)
				if (getSaveFile() == false)
					return;
			str = textArea.getText();
			File file = new File(scriptDirectory, scriptFile);
			fos =  new FileOutputStream(file);
			DataOutputStream dos = new DataOutputStream(fos);
			String fileStream = new String();
			int strLen = str.length();
			char ch;
			// Starting lastCh at a character other than '\r' means a leading '\n' also gets a '\r'
			// before it.
			char lastCh = 'x';
			for (int i = 0; i < strLen; i++) {
				ch = str.charAt(i);
				if (ch == '\n') 
					if (lastCh != '\r')
						fileStream = fileStream + '\r';
				fileStream = fileStream + ch;
				lastCh = ch;
			}
			// The text is encoded with the platform default charset, as fileOpen decodes it.
			dos.write(fileStream.getBytes());
	 		fos.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			new l(getFrame(), ex);
		}
		finally {
			if (fos != null)
				try { fos.close(); } catch (Exception e) {}
		}
	}

	/**
	 * Clears the editor, adds a null history entry, blanks the grid and status, and forgets the
	 * script file so the next save asks for a name.
	 */
	public void fileNew() {
		textArea.setText("");
		selectedDatabase.addHistory(null);
		updateQueryPanels(null);
		scriptDirectory = getLastPath();
		scriptFile = null;
		textArea.requestFocus();
	}

	/**
	 * Runs on each typed key and stores the editor text as SQL in progress. While the current
	 * entry counts as executed, the text is also pushed onto the back history and the grid and
	 * status are cleared.
	 */
	public void updateQueryWindow() {
		selectedDatabase.setSqlInProgress(textArea.getText());
		if (selectedDatabase.getCurrentQueryExecutionStatus()) {
			selectedDatabase.addToBackHistory(getDomainConnection().makeHistory(textArea.getText(), null, null));
			databaseDataPanel.clearDataGrid();
			setStatusText("");
			enableHistory();
		}
	}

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
		((TabbedDatabasePanel) getParentEditPanel()).setUseStatistics(useStatisticsCheckBox.isSelected());
    }

    void autoTextButton_actionPerformed(ActionEvent e) {
		showAutoTextPopup();
    }

    void textArea_keyTyped(KeyEvent e) {
		updateQueryWindow();
    }
	public String getStatementText() {
		return textArea.getText();
	}
	
	public void setStatementText(String text) {
		textArea.setText(text);
	}

    void textArea_keyReleased(KeyEvent e) {
		// Ctrl+E is checked on key release; both conditions are evaluated because the
		// non-short-circuit & is used.
		if ((e.getKeyCode() == (KeyEvent.VK_E)) & (e.isControlDown())){
			executeSQL();	
		}
		
    }

}

/**
 * Each of the adapter classes below forwards one button's action event to the matching handler on
 * the panel it was built with.
 */
class DatabaseEditPanel_clearButton_actionAdapter implements java.awt.event.ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_clearButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.clearButton_actionPerformed(e);
	}
}

class DatabaseEditPanel_forwardButton_actionAdapter implements java.awt.event.ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_forwardButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.forwardButton_actionPerformed(e);
	}
}

class DatabaseEditPanel_backButton_actionAdapter implements java.awt.event.ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_backButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.backButton_actionPerformed(e);
	}
}

class DatabaseEditPanel_scriptButton_actionAdapter implements java.awt.event.ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_scriptButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.scriptButton_actionPerformed(e);
	}
}

class DatabaseEditPanel_executeButton_actionAdapter implements java.awt.event.ActionListener {
	DatabaseEditPanel adaptee;

	DatabaseEditPanel_executeButton_actionAdapter(DatabaseEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.executeButton_actionPerformed(e);
	}
}
