/*
 * Shows a throwable as readable text in a scrolling area above a single OK button. The Throwable
 * constructor is modal: it fills the text area, builds the layout, sets the size to 640 by 280,
 * centers the dialog and shows it, so the call returns once the user dismisses it.
 * setExceptionMessages chooses the text by exception type. It unwraps a chained DataSetException
 * and lists every SQLException in a getNextException chain. It gives fixed advice for type
 * mismatches and memory exhaustion, and otherwise falls back to a stack trace. Text is appended,
 * so repeated calls accumulate.
 */
package c8e.ch;

import c8e.cd.c_;
import c8e.ce.f_;
import c8e.e.p_;

import com.borland.dx.dataset.DataSetException;
import com.borland.jb.util.ExceptionChain;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
* Dialog. Responsible for displaying an exception message.
*/
public class ExceptionDialog extends JDialog
{
	JPanel panel1 = new JPanel();
	JButton buttonOK = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
	/**
	 * Created during field initialization, so setExceptionMessages can append to it before jbInit
	 * places it in the scroll pane.
	 */
	c_ textArea1 = new c_();
	
	/**
	* Creates dialog
	*/
	public ExceptionDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		getContentPane().add(panel1);
		pack();
		// postInit runs after pack, so its fixed size replaces the packed size before the dialog
		// is centered.
		postInit();
	}

	/**
	* Creates non-modal dialog
	*/
	public ExceptionDialog(Frame frame, String title)
	{
		this(frame, title, false);
	}

	/**
	 * Creates exception trace dialog
	 */
	public ExceptionDialog(Frame frame, Throwable th)
	{
		super(frame, p_.getTextMessage("CV_ErroMess", f_.getSolbeTixProductName()), true);
		// A null throwable skips message filling and leaves the text area empty. A direct call of
		// setExceptionMessages with null instead writes the null-exception text.
		if(th != null)
			setExceptionMessages(th);
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		getContentPane().add(panel1);
		pack();
		postInit();
		show();
	}

	public void jbInit() throws Exception
	{
		panel1.setLayout(gridBagLayout1);
		buttonOK.setLabel(p_.getTextMessage("CV_Ok_841"));
		buttonOK.addKeyListener(
			new java.awt.event.KeyAdapter()
			{

				public void keyPressed(KeyEvent e)
				{
					buttonOK_keyPressed(e);
				}
			});
		buttonOK.addActionListener(
			new java.awt.event.ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					buttonOK_actionPerformed(e);
				}
			});
		this.addWindowListener(new c8e.cd.z());
		// Row 1 holds the button, anchored SOUTH (15) with no fill and 12 pixels of extra width.
		panel1.add(
			buttonOK,
			new com.borland.jbcl.layout.GridBagConstraints2(
				0,
				1,
				1,
				1,
				0.0D,
				0.0D,
				15,
				0,
				new Insets(3, 0, 3, 0),
				12,
				0));
		// Row 0 gives the scroll pane all extra space, centered (10) with BOTH fill (1).
		panel1.add(
			jScrollPane1,
			new com.borland.jbcl.layout.GridBagConstraints2(
				0,
				0,
				1,
				1,
				1.0D,
				1.0D,
				10,
				1,
				new Insets(3, 0, 0, 3),
				0,
				0));
		jScrollPane1.getViewport().add(textArea1, null);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	}

	public void postInit()
	{
		setSize(new Dimension(640, 280));
		centerOnScreen();
	}

	public void centerOnScreen()
	{
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension framesize = getSize();
		// For example, a 1024 by 768 screen and a 640 by 280 dialog give a location of 192, 244.
		setLocation((dimension.width - framesize.width) / 2, (dimension.height - framesize.height) / 2);
	}

	/**
	* Sets error messages
	*/
	public void setExceptionMessages(Throwable _th)
	{
		String message;
		int errorCode;
		Throwable t = _th;

		String eol = System.getProperty("line.separator");
		if (eol == null || eol.length() == 0)
			eol = "\n";

		if (t instanceof DataSetException)
		{
			DataSetException dataSetException = (DataSetException) t;
			ExceptionChain exceptionChain = dataSetException.getExceptionChain();
			if (exceptionChain == null)
			{
				// Without a chain, the DataSetException itself is reported: error code 37 maps to
				// a no-unique-row message, any other code to its own message, and the method
				// returns.
				if (((DataSetException)t).getErrorCode() == 37)
					textArea1.append(p_.getTextMessage("CV_ThisTablHasNoUniqRow")+eol);
				else
					textArea1.append(t.getMessage() + eol);
				return;
			}
			// With a chain, the chained exception replaces t and goes through the SQL and type
			// checks below.
			t = exceptionChain.getException();
		}
		
		if (t instanceof SQLException)
		{
			SQLException sqlException = (SQLException) t;
			boolean first = true;
			SQLException nextSQLException;
			// For two chained exceptions this writes the header once, then for each one the SQL
			// state part followed on the same line by the error code, and then its text.
			for (; sqlException != null; sqlException = nextSQLException)
			{
				String sqlState = sqlException.getSQLState();
				errorCode = sqlException.getErrorCode();

				if (first)
				{
					textArea1.append(p_.getTextMessage("CV_DataAcceResuInSqlExc")+eol);
					first = false;
				}
				if (sqlState != null)
					textArea1.append(p_.getTextMessage("CV_Sqls", sqlState));
				else
					textArea1.append(p_.getTextMessage("CV_NoSqls"));
					
				textArea1.append(p_.getTextMessage("CV_ErroCode", p_.getNumberAsString(errorCode))+eol);
				textArea1.append(sqlExceptionText(sqlException) + eol);

				nextSQLException = sqlException.getNextException();
			}
			return;
		}
		
		if (t instanceof IllegalStateException)
			textArea1.append(p_.getTextMessage("CV_TherIsADataTypeMisMa"));
		else if (t instanceof OutOfMemoryError)
		{
			textArea1.append(p_.getTextMessage("CV_OutOfMemoNumbOfRowsI") + eol);
			textArea1.append(p_.getTextMessage("CV_AvaiMemoClicOnSomeOt") + eol);
			textArea1.append(p_.getTextMessage("CV_MemoForPropExecRestT") + eol);
			textArea1.append(p_.getTextMessage("CV_MemoUsinMxAndMsOpti") + eol);
			textArea1.append(eol + p_.getTextMessage("CV_PleaContClouTechSupp") + eol);
		}
		else if (t == null)
		{
			message = p_.getTextMessage("CV_NullExce");
			textArea1.append(message + eol);
		}
		else
		{
			// generic error message
			textArea1.append(stackTraceText(t));
		}
	}

	/**
	 * Returns exception full description
	 */
	private String sqlExceptionText(SQLException _ex)
	{
		// return the full stack trace as a string
		// only when enabled by a system property
		boolean showStackTrace = Boolean.getBoolean("SolbeTix.showSQLStackTrace");
		// Boolean.getBoolean is true only when the property exists and equals "true" ignoring
		// case, so by default only getMessage() is shown.
		if (showStackTrace)
			return stackTraceText(_ex);
		return _ex.getMessage();
	}

	/**
	 * Returns exception stack trace
	 */
	private String stackTraceText(Throwable _th)
	{
		StringWriter sw = new StringWriter();
		// The trace is printed into an in-memory StringWriter so it can be returned as one string.
		_th.printStackTrace(new PrintWriter(sw));
		sw.flush();

		String returnString = sw.toString();
		try
		{
			// Closing a StringWriter has no effect on its buffer, so the text already read stays
			// valid.
			sw.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return returnString;
	}

	void buttonOK_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void buttonOK_keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			dispose();
	}
}
