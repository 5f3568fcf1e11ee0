/*
 * Dialog that turns a Throwable into readable text in a scrolling text area above a single OK
 * button. appendError does the translation: a DataSetException is reported directly or replaced by
 * its chained cause, SQLException chains are walked link by link, two other types get fixed
 * localized text, and anything else gets its full stack trace. The Throwable constructor appends
 * the text first, then builds, packs, sizes to 640 by 280, centers and shows the modal dialog. The
 * other constructors only build it, so their callers must call appendError and show themselves.
 * onOk, and onKeyPressed on Enter, dispose the dialog.
 */
package app.dialogs;

import app.explorer.AppSupport;
import app.ui.widgets.ActionTextArea;
import app.ui.widgets.WindowCloseListener;

import c8e.e.LocaleManager;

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
 * An exception dialog.
 */
public class ExceptionDialog extends JDialog {

    JPanel contentPanel = new JPanel();
    JButton okButton = new JButton();
    GridBagLayout layout = new GridBagLayout();
    JScrollPane scrollPane = new JScrollPane();
    /**
     * Receives all text written by appendError; buildLayout places it in the scroll pane's
     * viewport.
     */
    ActionTextArea messageArea = new ActionTextArea();

    //--------------------------------------------
    // Build layout
    //--------------------------------------------
    
    public void buildLayout() throws Exception {
        contentPanel.setLayout(layout);       
        
        okButton.setLabel(LocaleManager.getTextMessage("CV_Ok_841"));
        okButton.addKeyListener(new KeyEventForwarder(this));
        okButton.addActionListener(new ErrorOkListener(this));
        this.addWindowListener(new WindowCloseListener());
        
        // The OK button sits in row 1 with zero weights, so it keeps its own size while extra
        // space goes to the text area; ipadx 12 widens it by 12 pixels.
        contentPanel.add(okButton, new GridBagConstraints2(
            0, //x
            1, //y
            1, //gridwidth
            1, //gridheight
            0.0, //weightx
            0.0, //weighty
            GridBagConstraints2.SOUTH, //anchor
            GridBagConstraints2.NONE, //fill
            new Insets(3, 0, 3, 0), //insets
            12, //ipadx
            0 //ipady
        ));
        // The scroll pane fills row 0 with weight 1.0 in both directions, so resizing the dialog
        // grows only the message area.
        contentPanel.add(scrollPane, new GridBagConstraints2(
            0, //x
            0, //y
            1, //gridwidth
            1, //gridheight
            1.0, //weightx
            1.0, //weighty
            GridBagConstraints2.CENTER, //anchor
            GridBagConstraints2.BOTH, //fill
            new Insets(3, 0, 0, 3), //insets
            0, //ipadx
            0 //ipady
        ));
        scrollPane.getViewport().add(messageArea, null);
        // Both scrollbars are always shown, so stack-trace lines wider than the dialog stay
        // reachable.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    }
    
    //--------------------------------------------
    // Post-initialize
    //--------------------------------------------
    
    /**
     * Post-initialize.
     */
    public void postInit() {
        // The fixed size replaces the packed size; it must come before centerOnScreen, which reads
        // getSize.
        setSize(new Dimension(640, 280));
        centerOnScreen();
    }
    
    /**
     * Obtain the screen size and center
     * the dialog relative to that size.
     */
    public void centerOnScreen() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        // For a 1920 by 1080 screen and a 640 by 280 dialog this gives (640, 400); a dialog larger
        // than the screen gets negative coordinates.
        setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
    }
    
    /**
     * Append a description of SQLExceptions and other exceptions.
     */
    public void appendError(Throwable t) {
    
        // Falls back to "\n" when the line.separator property is missing or empty.
        String newline = System.getProperty("line.separator");
        if (newline == null || newline.length() == 0) {
            newline = "\n";
        }
        
        // DataSet exception
        if (t instanceof DataSetException) {
            
            // A DataSetException may carry an ExceptionChain; without one it is described on its
            // own and the method returns.
            ExceptionChain catcher = ((DataSetException)t).getExceptionChain();
            
            // DataSet exception with no exception chain
            if (catcher == null) {

                // Error code 37: the table has no unique row
                if (((DataSetException)t).getErrorCode() == 37) {
                    messageArea.append(LocaleManager.getTextMessage("CV_ThisTablHasNoUniqRow") + newline);
                }
                else {
                    // A message exactly equal to this English text is replaced by the localized
                    // CV_dataSetErr1 text; any other message is shown verbatim.
                    String msg = t.getMessage();
                    if (msg.equals("Missing or invalid characters in field")) {
                        msg = LocaleManager.getTextMessage("CV_dataSetErr1");
                    }
                    messageArea.append(msg + newline);
                }
                
                // Returning keeps a chain-less DataSetException from also reaching the type checks
                // below.
                return;
                
            }
            
            // Replacing t lets a wrapped SQLException get the detailed report below; if the chain
            // yields null, t becomes null and falls through to the null-exception text.
            Throwable catchable = catcher.getException();
            t = catchable;
        }
        
        if (t instanceof SQLException) {
            
            SQLException sqle = (SQLException)t;

            // The header line is written once, before the first link of the chain only.
            boolean firstSQLException = true;

            while (sqle != null) {

                String sqlState = sqle.getSQLState();
                int errorCode = sqle.getErrorCode();
                
                if (firstSQLException) {
                    messageArea.append(LocaleManager.getTextMessage("CV_DataAcceResuInSqlExc") + newline);
                    firstSQLException = false;
                }
                    
                // Each link gives state (or the no-state text) and error code on one line, then
                // its message on the next; a chain of two exceptions yields the header plus two
                // such pairs.
                if (sqlState != null) {
                    messageArea.append(LocaleManager.getTextMessage("CV_Sqls", sqlState));
                }
                else {
                    messageArea.append(LocaleManager.getTextMessage("CV_NoSqls"));                
                }

                messageArea.append(LocaleManager.getTextMessage("CV_ErroCode", LocaleManager.getNumberAsString(errorCode)) + newline);
                
                messageArea.append(sqlMessage(sqle) + newline);
                // Following getNextException until null lists every chained SQLException.
                sqle = sqle.getNextException();
            }
        }
        else if (t instanceof IllegalStateException) {
            messageArea.append(LocaleManager.getTextMessage("CV_TherIsADataTypeMisMa"));
        }
        else if (t instanceof OutOfMemoryError) {
            // OutOfMemoryError gets five fixed localized lines, the last set off by a blank line,
            // instead of a stack trace.
            messageArea.append(LocaleManager.getTextMessage("CV_OutOfMemoNumbOfRowsI") + newline);
            messageArea.append(LocaleManager.getTextMessage("CV_AvaiMemoClicOnSomeOt") + newline);
            messageArea.append(LocaleManager.getTextMessage("CV_MemoForPropExecRestT") + newline);
            messageArea.append(LocaleManager.getTextMessage("CV_MemoUsinMxAndMsOpti") + newline);
            messageArea.append(newline + LocaleManager.getTextMessage("CV_PleaContClouTechSupp") + newline);
        }
        else {

            // Text for a null exception, else the stack trace.
            //
            String errorMessage = null;
            
            // Reached by appendError(null); the Throwable constructor never passes null, but the
            // other constructors leave the call to their callers.
            if (t == null) {
                errorMessage = LocaleManager.getTextMessage("CV_NullExce");
                messageArea.append(errorMessage + newline);
            }
            else {
                messageArea.append(stackTraceText(t));
            }
            
        }
    }
    
    /**
     * Stack trace if SolbeTix.showSQLStackTrace is set, else the message.
     */
    private String sqlMessage(SQLException exception) {
        
        // Boolean.getBoolean is true only when the system property equals "true" ignoring case,
        // e.g. -DSolbeTix.showSQLStackTrace=true makes each chain link print its full stack trace.
        boolean showStackTrace = Boolean.getBoolean("SolbeTix.showSQLStackTrace");
       
        String message = null;            
        if (showStackTrace) {
            message = stackTraceText(exception);
        }
        else {
            message = exception.getMessage();
        }

        return message;
    }

    private String stackTraceText(Throwable t) {
        // Captures printStackTrace output in a string; closing a StringWriter has no effect, so
        // the catch below is not expected to run.
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        writer.flush();
        String stackTrace = (String)writer.toString();
        try {
            writer.close();
        }
        catch (Exception closeException) {
            closeException.printStackTrace();
        }
        
        return stackTrace;
    }
    
    //-----------------------------------------------
    // Event handling
    //-----------------------------------------------
    
    void onOk(ActionEvent event) {
        // Only disposes; nothing is recorded, so the dialog reports no result to its caller.
        this.dispose();
    }
    
    void onKeyPressed(KeyEvent event) {
        // Any key other than Enter is ignored.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            this.dispose();
        }
    }
    
    //--------------------------------------------
    // Instantiation
    //--------------------------------------------
    
    /**
     * Construct an ExceptionDialog.
     */
    public ExceptionDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // A layout failure is printed, but the content panel is still added, packed and sized, so
        // a partly built dialog is returned.
        try {
            buildLayout();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.getContentPane().add(contentPanel);
        pack();
        postInit();
    }

    /**
     * Construct an ExceptionDialog.
     */
    public ExceptionDialog(Frame frame, String title) {
        this(frame, title, false);
    }
    
    /**
     * Construct and show a modal dialog describing the given exception.
     */
    public ExceptionDialog(Frame frame, Throwable fat) {
        // Always modal, titled with the localized CV_ErroMess text filled in with the product
        // name.
        super(frame, LocaleManager.getTextMessage("CV_ErroMess", AppSupport.getProductName()), true);
        
        // Text goes in before the layout is built; messageArea already exists as a field, so this
        // order is allowed.
        if (fat != null) {
            appendError(fat);
        }
        try {
            buildLayout();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.getContentPane().add(contentPanel);
        pack();
        postInit();
        // show on a modal dialog blocks until it is disposed, so this constructor returns only
        // after the user closes the dialog.
        this.show();
    }
}
