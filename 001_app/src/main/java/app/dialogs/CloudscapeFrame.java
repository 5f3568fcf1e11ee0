/*
 * Dialog that hosts an OpenDatabasePanel and keeps the BrowsePanel passed in as
 * databaseController. The main constructor runs a fixed sequence: it registers the close listener,
 * adds the panel, packs to size it, then centers the dialog and gives the panel its default focus.
 * Any exception along the way is printed and the partly built dialog is still returned.
 * openDatabase hands the work straight to the panel.
 */
package app.dialogs;

import COM.telvarel.ui.panel.OpenDatabasePanel;

import app.explorer.BrowsePanel;
import app.rowset.IconRegistry;
import app.ui.widgets.WindowCloseListener;

import c8e.e.LocaleManager;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * CloudscapeFrame dialog. Encloses a OpenDatabasePanel.
 */
public class CloudscapeFrame extends JDialog {

    OpenDatabasePanel panel = new OpenDatabasePanel();
    public BrowsePanel databaseController;

    //-----------------------------------------------
    // Listeners
    //-----------------------------------------------
    
    /**
     * Add listeners.
     */
    public void addListeners() throws Exception {
        this.addWindowListener(new WindowCloseListener());
    }
    
    /**
     * Post-initializer.
     */
    public void postInit() {
        /**
         * Center on screen.
         */
        IconRegistry.centerComponent(this);
        
        /**
         * Default focus
         */
        panel.setDefaultFocus();
    }
    
    /**
     * Delegates to the panel's open-from-directory action, which opens the chosen database
     * through databaseController.
     */
    public void openDatabase() {
        panel.openDatabaseFromDirectory();
    }
    //-----------------------------------------------
    // Construction.
    //-----------------------------------------------

    /**
     * Instantiate internal components and do necessary
     * housekeeping.
     */
    public CloudscapeFrame(Frame frame, String title, boolean modal, BrowsePanel listener) {
        super(frame, title, modal);
        this.databaseController = listener;
        try {
            addListeners();
            getContentPane().add(panel);
            // pack sizes the dialog from the panel's preferred size before postInit centers it.
            pack();
            postInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public CloudscapeFrame(Frame frame, BrowsePanel listener) {
        // Convenience form: always modal, with the localized CV_OpenDBByName title.
        this(frame, LocaleManager.getTextMessage("CV_OpenDBByName"), true, listener);
    }
}
