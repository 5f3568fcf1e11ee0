/*
 * Dialog that wraps an ImportExportPanel set up for importing into or exporting from the given
 * ColumnList over the given Connection. The constructor builds the panel, retitles the dialog from
 * the column list's name, lays it out and packs it, then asks the panel to pick a file. If no file
 * is picked the constructor returns without showing anything. While the dialog is open, a window
 * listener turns the owner frame's glass pane on, and turns it off again when the window is
 * closed.
 */
package app.dialogs;

import COM.telvarel.ui.panel.ImportExportPanel;

import app.catalog.ColumnList;
import app.rowset.IconRegistry;
import app.ui.widgets.WindowCloseListener;

import c8e.e.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Encapsulates the ImportExport Panel.
 */
public class ExportDialog extends JDialog {

    JPanel contentPanel = new JPanel();
    BorderLayout contentLayout = new BorderLayout();
    ImportExportPanel panel;

    //--------------------------------------------
    // Build layout
    //--------------------------------------------
    
    void buildLayout()
        throws Exception {
        contentPanel.setLayout(contentLayout);
        this.getContentPane().add(contentPanel);
        contentPanel.add(panel, BorderLayout.CENTER);
        // Opening the window raises the owner's glass pane and closing it lowers the pane again,
        // so both events must arrive for the owner to be usable afterwards.
        addWindowListener(new WindowAdapter() {
            
            public void windowClosed(WindowEvent evt) {
                hideGlassPane(evt);
            }
            
            public void windowOpened(WindowEvent evt) {
                showGlassPane(evt);
            }
            
        });
        addWindowListener(new WindowCloseListener());
    }
    
    /**
     * Show glass pane.
     */
    void showGlassPane(WindowEvent evt) {
        // The cast expects a JFrame owner; any other owner, or none, throws, the exception goes to
        // System.out and the glass pane is left unchanged.
        try {            
            ((JFrame)this.getParent()).getGlassPane().setVisible(true);
        } 
        catch (Exception e) {
            e.printStackTrace(System.out);
        }        
    }
    
    /**
     * Hide glass pane.
     */
    void hideGlassPane(WindowEvent evt) {
        try {
            ((JFrame)this.getParent()).getGlassPane().setVisible(false);
        } 
        catch (Exception e) {
            e.printStackTrace(System.out);
        }        
    }
    
    //--------------------------------------------
    // Instantiation
    //--------------------------------------------
    
    /**
     * Construct an ExportDialog, importing or exporting 
     * depending on the mode flag passed in.
     */
    public ExportDialog(Frame frame, String title, boolean modal, boolean importMode, ColumnList columns, Connection conn) {
        
        super(frame, title, modal);
        panel = new ImportExportPanel(importMode, columns, conn);

        if (importMode) {
            // columns must be non-null; its name fills a title that replaces the title
            // argument.
            setTitle(LocaleManager.getTextMessage("CV_ImpoFor", columns.getName()));
        } else {
            setTitle(LocaleManager.getTextMessage("CV_ExpoFrom", columns.getName()));
        }
        
        try {
            buildLayout();
            this.pack();
                                   
            // The file prompt runs after pack but before the dialog is shown; returning here
            // leaves the caller an unshown dialog.
            if (importMode) { // IMPORT mode
                if (!panel.filePicked()) {
                    return;
                }
            } else { // EXPORT mode
                if (!panel.fileForSavePicked()) {
                    return;
                }
            }

            // Centering happens only once a file has been chosen, right before show.
            IconRegistry.centerComponent(this);
            this.show();                
        }
        catch (Exception e) {
            e.printStackTrace();
        }     
    }

    /**
     * Construct a modal ExportDialog with the default title.
     */
    public ExportDialog(Frame frame, boolean importMode, ColumnList columns, Connection conn) {
        // Default form: modal with the CV_ImpoExpo title, which the main constructor immediately
        // replaces with the import or export title.
        this(frame, LocaleManager.getTextMessage("CV_ImpoExpo"), true, importMode, columns, conn);
    }
    
}
