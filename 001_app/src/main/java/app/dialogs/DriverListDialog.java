/*
 * Dialog around a DriverDatabaseListPanel. The constructor registers the close listener, adds the
 * panel, packs and then centers the dialog, printing any exception instead of propagating it. The
 * four constructors differ only in title and modality: the frame-only form is modal with the
 * CV_DrivDataList title, the boolean form is untitled, and the title form is nonmodal.
 */
package app.dialogs;

import COM.telvarel.ui.panel.DriverDatabaseListPanel;

import app.rowset.IconRegistry;
import app.ui.widgets.WindowCloseListener;

import c8e.e.LocaleManager;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Encloses a DriverDatabaseListPanel.
 */
public class DriverListDialog extends JDialog {

    DriverDatabaseListPanel panel = new DriverDatabaseListPanel();
    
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
    }
    
    /**
     * Get the name held by the enclosed panel.
     */
    public String getName() {
        // Overrides Component.getName, so any caller asking this dialog for its name receives the
        // panel's value instead of the dialog's own.
        return panel.getName();
    }    
    
    //-----------------------------------------------
    // Construction.
    //-----------------------------------------------

    /**
     * Instantiate internal components and do necessary
     * housekeeping.
     */
    public DriverListDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            addListeners();
            getContentPane().add(panel);
            pack();
            postInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public DriverListDialog(Frame frame) {
        this(frame, LocaleManager.getTextMessage("CV_DrivDataList"), true);
    }
    
    public DriverListDialog(Frame frame, boolean modal) {
        // Untitled: an empty string is used for the title.
        this(frame, "", modal);
    }
    
    public DriverListDialog(Frame frame, String title) {
        // Dialogs made through this form are always nonmodal.
        this(frame, title, false);
    }
    
}
