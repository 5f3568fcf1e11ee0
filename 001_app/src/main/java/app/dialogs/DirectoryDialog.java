/*
 * Non-resizable dialog wrapping a DirectoryPanel that starts at the given directory. The
 * constructor builds the panel first, adds it, sizes and packs the dialog, then registers the
 * close listener, centers it and asks the panel to scroll to its subfocus. Callers read the
 * selection through getDirectory.
 */
package app.dialogs;

import COM.telvarel.ui.panel.DirectoryPanel;

import app.rowset.IconRegistry;
import app.ui.widgets.WindowCloseListener;

import c8e.e.LocaleManager;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * DirectoryDialog dialog. Encloses a DirectoryPanel.
 */
public class DirectoryDialog extends JDialog {

    DirectoryPanel panel;
    String initialDirectory;
    
    //-----------------------------------------------
    // Construction.
    //-----------------------------------------------
    
    void setupComponents() throws Exception {
    }
    
    void postInit() {
        this.addWindowListener(new WindowCloseListener());
        IconRegistry.centerComponent(DirectoryDialog.this);
        panel.scrollSubfocus();
    }
    
    /**
     * Asks the panel each time, so the value is whatever the panel holds at the moment of the
     * call.
     */
    public String getDirectory() {
        return panel.getDirectory();
    }

    /**
     * Instantiate internal components and do necessary
     * housekeeping.
     */
    DirectoryDialog(Frame frame, String title, boolean modal, String initialDirectory) {
        super(frame, title, modal);
        try {
            this.setResizable(false);
            // The panel is created here rather than at the field because it needs
            // initialDirectory; every later step uses it, so it must come first.
            panel = new DirectoryPanel(initialDirectory);
            setupComponents();
            getContentPane().add(panel);
            setSize(341, 354);
            pack();
            postInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public DirectoryDialog(Frame frame) {
        // No starting directory: null is handed to DirectoryPanel as is.
        this(frame, LocaleManager.getTextMessage("CV_BrowForFold"), true, null);
    }
    
    public DirectoryDialog(Frame frame, String initialDirectory) {
        this(frame, LocaleManager.getTextMessage("CV_BrowForFold"), true, initialDirectory);
    }

}
