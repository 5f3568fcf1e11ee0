/*
 * Dialog showing caller-supplied text in a scrollable ActionTextArea that fills the content pane.
 * The constructor only builds and packs the dialog, so callers supply the text through setText and
 * make the dialog visible themselves.
 */
package app.dialogs;

import app.ui.widgets.ActionTextArea;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog for displaying text in a scrollable text area.
 */
public class TextDisplayDialog extends JDialog {

    JPanel contentPanel = new JPanel();
    BorderLayout contentLayout = new BorderLayout();
    JScrollPane scrollPane = new JScrollPane();
    ActionTextArea textArea = new ActionTextArea();

    //--------------------------------------------
    // Build layout
    //--------------------------------------------
    
    void buildLayout()
        throws Exception {
        contentPanel.setLayout(contentLayout);
        this.getContentPane().add(contentPanel);
        contentPanel.add(scrollPane, BorderLayout.CENTER);
        // The text area sits in the viewport, so long text scrolls inside the pane and does not
        // enlarge the dialog.
        scrollPane.getViewport().add(textArea, null);
    }
    
    //--------------------------------------------
    // Access
    //--------------------------------------------
    
    public void setText(String text) {
        // The text goes straight to the text area, so setText works whether it is called before or
        // after the dialog is shown.
        textArea.setText(text);
    }
     
    //--------------------------------------------
    // Instantiation
    //--------------------------------------------
    
    /**
     * Construct a TextDisplayDialog.
     */
    public TextDisplayDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // If buildLayout throws, the exception is printed, pack is skipped and an unsized dialog
        // is returned.
        try {
            buildLayout();
            this.pack();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Construct a nonmodal, untitled TextDisplayDialog.
     */
    public TextDisplayDialog() {
        // A null owner is passed to JDialog, which then uses a shared hidden frame as owner.
        this(null, "", false);
    }
    
}
