package app.dialogs;

import COM.telvarel.ui.panel.BootPassPanel;

import c8e.e.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * General password request dialog.
 */
public class PasswordDialog extends JDialog {
    
    /**
     * Values of getResult. result starts at 0, so a dialog closed through its window frame reports
     * RESULT_CANCEL.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCEL = 0;
    
    //--------------------------------------------------------
    // Components
    //--------------------------------------------------------
    
    /**
     * COM.telvarel.ui.panel.BootPassPanel.
     */
    BootPassPanel passwordPanel = new BootPassPanel();
    
    /**
     * This is where the OK and Cancel button
     * panel will go.
     */
    JPanel buttonContainer = new JPanel();
    
    /**
     * Contains the buttons.
     */
    JPanel buttonPanel = new JPanel();
    
    /**
     * Contains the buttons and the password panel.
     */
    JPanel mainPanel = new JPanel();
    
    /**
     * Contains the password panel.
     */
    JPanel inputPanel = new JPanel();
    
    /**
     * OK button.
     */
    JButton okButton = new JButton();
    
    /**
     * Cancel button
     */
    JButton cancelButton = new JButton();
    
    /**
     * BorderLayout for input panel.
     */
    BorderLayout inputLayout = new BorderLayout();
    
    /**
     * BorderLayout for main panel.
     */
    BorderLayout mainLayout = new BorderLayout();
    
    /**
     * GridLayout for button panel.
     */
    GridLayout buttonLayout = new GridLayout();
    
    /**
     * FlowLayout for button panel container.
     */
    FlowLayout buttonContainerLayout = new FlowLayout();
    
    /**
     * Input panel border.
     */
    Border border;
    
    /**
     * Password entered by the user.
     */
    String password;
    
    /**
     * Result.
     */
    int result;
    
    //--------------------------------------------------------
    // Layout
    //--------------------------------------------------------
    
    /**
     * Build layout.
     */
    private void buildLayout() throws Exception {
        
        /**
         * Create input panel border and set
         * the panel layouts.
         */
        border = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        mainPanel.setLayout(mainLayout);
        inputPanel.setLayout(inputLayout);
        
        /**
         * Set up OK button.
         */
        okButton.setText(LocaleManager.getTextMessage("CV_Ok"));
        // The listener keeps a reference to this dialog and calls onOk on each press.
        okButton.addActionListener(new PasswordOkListener(this));
                
        /**
         * Set up Cancel button.
         */
        cancelButton.setText(LocaleManager.getTextMessage("CV_Canc"));
        buttonLayout.setVgap(4);
        buttonLayout.setHgap(6);
        // The listener calls onCancel, which records RESULT_CANCEL before disposing.
        cancelButton.addActionListener(new CancelActionListener2(this));
        
        /**
         * Forward window messages.
         */
        this.addWindowListener(new WindowEventForwarder(this));
        
        /**
         * Build layout.
         */
        inputPanel.setBorder(border);
        buttonContainer.add(buttonPanel);
        buttonPanel.setLayout(buttonLayout);
        buttonContainer.setLayout(buttonContainerLayout);
        // Both packs below replace this size with the preferred layout size.
        mainPanel.setSize(new Dimension(400, 100));
        mainPanel.add(buttonContainer, BorderLayout.SOUTH);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        mainPanel.add(inputPanel, BorderLayout.CENTER);
        inputPanel.add(passwordPanel, BorderLayout.NORTH);
        // mainPanel is added to the content pane only after this pack, so the constructor packs
        // again to size the dialog with it.
        pack();
        
        //--------------------------------------------------------
        // Commit changes
        //--------------------------------------------------------
        this.getContentPane().add(mainPanel);
    }
    
    //--------------------------------------------------------
    // Action handlers
    //--------------------------------------------------------
    
    /**
     * If the user presses OK, capture the
     * input and close.
     */
    void onOk(ActionEvent evt) {
        // Builds a String from the panel's password; password stays null until OK is pressed.
        password = new String(passwordPanel.getPassword());
        result = RESULT_OK;
        this.dispose();
    }
    
    /**
     * Obtain the password string.
     */
    public String getPassword() {
        // Null unless onOk has run.
        return password;
    }
    
    /**
     * On Cancel, close.
     */
    void onCancel(ActionEvent evt) {
        result = RESULT_CANCEL;
        this.dispose();
    }
    
    /**
     * On Window Closing, close.
     */
    void onWindowClosing(WindowEvent evt) {
        // Leaves result unchanged, so closing the window reports RESULT_CANCEL unless OK set it
        // first.
        this.dispose();
    }
    
    //--------------------------------------------------------
    // Access.
    //--------------------------------------------------------
    
    /**
     * Obtain the result (OK, Cancel) of this dialog.
     */
    public int getResult() {
        return result;
    }
    
    //--------------------------------------------------------
    // Instantiation.
    //--------------------------------------------------------
    
    /**
     * Construct a PasswordDialog.
     */
    public PasswordDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // Layout errors are printed and swallowed; the dialog is still created, possibly with
        // partial content.
        try {
            /*
             * Build layout.
             */
            buildLayout();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when buildLayout threw, and includes mainPanel added at the end of
        // buildLayout.
        pack();
    }
    
    /**
     * Construct a nonmodal PasswordDialog.
     */
    public PasswordDialog(Frame frame, String title) {
        this(frame, title, false);
    }
    
    /**
     * Construct a nonmodal, untitled PasswordDialog.
     */
    public PasswordDialog(Frame frame) {
        this(frame, "", false);
    }
    
}
