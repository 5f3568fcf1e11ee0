/*
 * Panel for editing a query against the current Domain, running it, and showing the rows in a
 * DataPanel. setDomain loads the domain's caption into the text area and allows editing only while
 * the domain is in its initial state. executeQuery trims the text, cuts off a "using" clause,
 * splits comma-separated parameters when that field is enabled, and passes both to
 * dataPanel.fillPanelFromQuery. The auto-text button shows a popup built by the domain's section,
 * and a chosen entry replaces the current selection. The execute button and Ctrl+E in the text
 * area both run executeQuery.
 */
package COM.telvarel.ui.panel;

import app.catalog.Domain;
import app.catalog.Statement2;
import app.dialogs.ExceptionDialog;
import app.rowset.FetchListener;
import app.rowset.IconRegistry;
import app.rowset.ResultTable;
import app.ui.widgets.ActionTextArea;
import app.ui.widgets.AutoTextButton;
import app.ui.widgets.DomainNameField;
import c8e.e.LocaleManager;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class ExecutePanel extends EditPanel implements FetchListener {

	/**
	 * Null until setDomain is called; executeQuery and showAutoTextPopup dereference it.
	 */
	Domain domain;
	ImageIcon executeIcon = IconRegistry.getExecuteIcon(this);
	ImageIcon autoTextIcon = IconRegistry.getAutoTextIcon(this);
	ConfigurableTextDocument ctd = new ConfigurableTextDocument();
	ActionTextArea textArea = new ActionTextArea(ctd);
	/**
	 * Lowercase because stripTheUsingClause searches a lowercased copy of the query.
	 */
	final static String USING_STR = "using";

	BevelPanel buttonsPanel = new BevelPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	DomainNameField parametersTextField = new DomainNameField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BevelPanel bevelPanel1 = new BevelPanel();
	AutoTextButton executeButton = new AutoTextButton();
	AutoTextButton autoTextButton = new AutoTextButton();
	XYLayout xYLayout1 = new XYLayout();
	JLabel queryLabel = new JLabel();
	JLabel parametersLabel = new JLabel();
	DataPanel dataPanel = new DataPanel(this);
	XYLayout xYLayout2 = new XYLayout();

	public ExecutePanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rows are: labels and buttons in row 0, the query area in row 1, parameters in row 2 and
	 * results in row 3. Vertical weights of 0.2 and 0.3 split spare height between the query area
	 * and the results in a ratio of 2 to 3.
	 */
	void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		buttonsPanel.setLayout(xYLayout1);
		this.setOpaque(false);
		textArea.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e) {
				textArea_keyReleased(e);
			}
		} );
		buttonsPanel.setBevelInner(0);
		parametersLabel.setText(LocaleManager.getTextMessage("CV_Para_238"));
		parametersLabel.setMaximumSize(new Dimension(100, 15));
		parametersLabel.setPreferredSize(new Dimension(100, 15));
		parametersLabel.setMinimumSize(new Dimension(100, 15));
		bevelPanel1.setBevelInner(0);
		bevelPanel1.setLayout(xYLayout2);
		executeButton.setMaximumSize(new Dimension(53, 23));
		executeButton.setText("jButton1");
		executeButton.setPreferredSize(new Dimension(53, 23));
		executeButton.setIcon(executeIcon);
		executeButton.setLabel(LocaleManager.getTextMessage("CV_Exec_196"));
		executeButton.setToolTipText(LocaleManager.getTextMessage("CV_Exec_196"));
		executeButton.setMinimumSize(new Dimension(53, 23));
		// When the execute button gains focus it hands focus back to the query area, so typing
		// continues there after a click.
		executeButton.addFocusListener(new FocusAdapter() {

			public void focusGained(FocusEvent e) {
				executeButton_focusGained(e);
			}
		});
		executeButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				executeButton_actionPerformed(e);
			}
		});
		autoTextButton.setMaximumSize(new Dimension(53, 23));
		autoTextButton.setText("jButton2");
		autoTextButton.setPreferredSize(new Dimension(61, 23));
		autoTextButton.setIcon(autoTextIcon);
		autoTextButton.setLabel(LocaleManager.getTextMessage("CV_AutoText_240"));
		autoTextButton.setToolTipText(LocaleManager.getTextMessage("CV_AutoText_240"));
		autoTextButton.setMinimumSize(new Dimension(53, 23));
		queryLabel.setText(LocaleManager.getTextMessage("CV_Quer"));
		queryLabel.setMaximumSize(new Dimension(100, 15));
		queryLabel.setPreferredSize(new Dimension(100, 15));
		queryLabel.setMinimumSize(new Dimension(100, 15));
		autoTextButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				autoTextButton_actionPerformed(e);
			}
		});
		this.add(jScrollPane1, new GridBagConstraints2(0, 1, 2, 1, 1.0, 0.2,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 4, 0), 0, 0));
		this.add(buttonsPanel, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		buttonsPanel.add(bevelPanel1, new XYConstraints(-2, 0, 265, -1));
		bevelPanel1.add(autoTextButton, new XYConstraints(110, 0, 137, -1));
		bevelPanel1.add(executeButton, new XYConstraints(2, 0, 105, -1));
		jScrollPane1.getViewport().add(textArea, null);
		this.add(queryLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(parametersLabel, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(parametersTextField, new GridBagConstraints2(1, 2, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(dataPanel, new GridBagConstraints2(0, 3, 2, 1, 1.0, 0.3,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		jScrollPane1.getViewport();
	}

	public void postInit() {
	}

	/**
	 * The parameter field is cleared only when a different domain is passed, so reselecting the
	 * same one keeps typed parameters. A null domain is stored and the rest is skipped, which
	 * leaves the text and grid as they were. A null caption sets null text; otherwise the caption
	 * is trimmed and one newline is appended.
	 */
	public void setDomain(Domain d) {
		if(domain != d)
			parametersTextField.setText("");
		domain = d;
		if(domain == null)
			return;
		textArea.setEnabled(domain.isInitialState());
		autoTextButton.setEnabled(domain.isInitialState());
		// Visibility follows the domain being a Statement2, but whether parameters are sent
		// depends only on setParamsEnabled.
		parametersLabel.setVisible(domain instanceof Statement2);
		parametersTextField.setVisible(domain instanceof Statement2);
		String str = domain.getCaption();
		if(str != null)
			str = str.trim() + "\n";
		textArea.setText(str);
		dataPanel.clearDataGrid();
		dataPanel.clearDataGrid();
	}

	public void parameterTakeFocus() {
		parametersTextField.requestFocus();
	}

	/**
	 * Any RuntimeException thrown while showing the popup is swallowed.
	 */
	public void showAutoTextPopup() {
		JPopupMenu pop = (JPopupMenu) domain.getSection().setContextData(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				autoText_actionPerformed(e);
			}
		});
		autoTextButton.attachPopup(pop);
		try {
			pop.show(autoTextButton, 0, 22);
		} catch(RuntimeException ee) {
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	void autoText_actionPerformed(ActionEvent e) {
		// The trailing space separates the inserted word from whatever is typed next.
		String com = e.getActionCommand() + " ";
		replaceAutoText(com);
	}

	/**
	 * Replaces the selection, or inserts at the caret when nothing is selected, and puts the caret
	 * after the new text; for example, a selection from 4 to 9 replaced with "from " (5
	 * characters) leaves the caret at 9.
	 */
	public void replaceAutoText(String com) {
		int start = textArea.getSelectionStart();
		int end = textArea.getSelectionEnd();
		textArea.replaceRange(com, start, end);
		textArea.setCaretPosition(start + com.length());
		textArea.requestFocus();
	}

	/**
	 * Null or blank text does nothing. On failure the status bar shows an error, a dialog reports
	 * the exception and the grid is cleared.
	 */
	public void executeQuery() {
		String query = textArea.getText();
		if(query == null)
			return;
		query = query.trim();
		if(query.length() == 0)
			return;
		String noUsing = stripTheUsingClause(query);
		try {
			dataPanel.fillPanelFromQuery(domain.getSection(),
					getParentEditPanel().getStatusBar(), noUsing, noUsing,
					hasParams() ? getParamsArray(parametersTextField.getText())
							: null);
		} catch(Exception e) {
			getParentEditPanel().setStatusText(LocaleManager.getTextMessage("CV_ProcStopErroInStat"));
			new ExceptionDialog(getFrame(), e);
			dataPanel.clearDataGrid();
		}
	}

	/**
	 * Parameters are sent only when the field is enabled; whether it is visible does not matter.
	 */
	public boolean hasParams() {
		return parametersTextField.isEnabled();
	}

	public void setParamsEnabled(boolean b) {
		parametersTextField.setEnabled(b);
		parametersLabel.setEnabled(b);
	}

	public String getQueryText() {
		return textArea.getText();
	}

	/**
	 * Null or empty input gives null, which executeQuery passes on as no parameters.
	 * StringTokenizer skips empty tokens, so "a, b,,c" gives ["a","b","c"], while " , " gives two
	 * empty strings after trimming.
	 */
	public String[] getParamsArray(String parms) {
		if((parms == null) || (parms.length() == 0))
			return null;
		Vector v = new Vector();
		StringTokenizer t = new StringTokenizer(parms, ",");
		while(t.hasMoreTokens())
			v.addElement(t.nextToken().trim());
		String temp[] = new String[v.size()];
		v.copyInto(temp);
		return temp;
	}

	/**
	 * Cuts the query before the first word "using" that lies outside quotes. Searching starts at index
	 * 1, and the cut is taken from the original string, so its case is kept. Example: "select
	 * 'using' from t using x" skips index 8 (one quote before it) and cuts at 22, giving "select
	 * 'using' from t ".
	 */
	public String stripTheUsingClause(String s) {
		String result = new String(s);
		boolean done = false;
		int loc = 0;
		String stuff = s.toLowerCase();
		// loc is incremented before each search, so the first search starts at 1 and each retry
		// starts one past the last hit. A match at index 0 is therefore never cut, and loc - 1
		// below is always a valid index.
		while((loc >= 0) && !done) {
			loc++;
			loc = stuff.indexOf(USING_STR, loc);
			if(loc < 0) {
				result = s;
				done = true;
			} else {
				// Quotes are counted from the start of the string on every hit; an odd count of
				// either kind means the hit lies inside a literal.
				int singleQuotes = 0;
				int doubleQuotes = 0;
				for(int i = 0; i < loc; i++) {
					char c = stuff.charAt(i);
					if(c == '\'')
						singleQuotes++;
					if(c == '"')
						doubleQuotes++;
				}
				if((singleQuotes % 2 != 0) || (doubleQuotes % 2 != 0))
					continue;
				// Whole-word check: in "confusing" the hit at offset 4 follows 'f', so it is
				// skipped, and "usingx" is skipped because 'x' follows it.
				int after = loc + USING_STR.length();
				if(isIdentChar(stuff.charAt(loc - 1))
						|| ((after < stuff.length()) && isIdentChar(stuff.charAt(after))))
					continue;
				result = s.substring(0, loc);
				done = true;
			}
		}
		return result;
	}

	/**
	 * Letters, digits and underscore count as part of a word for the whole-word check.
	 */
	private static boolean isIdentChar(char c) {
		return Character.isLetterOrDigit(c) || (c == '_');
	}

	/**
	 * FetchListener callback; this panel takes no action when a fetch thread stops.
	 */
	public void dataFetchThreadStopped(int id, String className,
			ResultTable thread, String errorString) {
	}

	void autoTextButton_actionPerformed(ActionEvent e) {
		showAutoTextPopup();
	}

	void executeButton_actionPerformed(ActionEvent e) {
		executeQuery();
	}

	void executeButton_focusGained(FocusEvent e) {
		textArea.requestFocus();
	}

	/**
	 * Runs on key release, so holding Ctrl+E runs the query once per release.
	 */
	void textArea_keyReleased(KeyEvent e) {
		if((e.getKeyCode() == KeyEvent.VK_E) & e.isControlDown())
			executeQuery();
	}
}
