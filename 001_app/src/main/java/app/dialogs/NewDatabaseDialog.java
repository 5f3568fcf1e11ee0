/*
 * Hosts a NewDatabasePanel built from the given connection settings and gives that panel a
 * back-reference to this dialog. While the dialog is open, the parent frame's glass pane is shown.
 * When the dialog closes, the glass pane is hidden, the content pane is emptied and the panel
 * reference is dropped. The four-argument constructor only builds, packs, centres and focuses the
 * dialog. The constructor that takes a ReceiverPanel also attaches that panel, makes the dialog
 * non-resizable and shows it at once.
 */
package app.dialogs;

import COM.telvarel.ui.panel.NewDatabasePanel;
import COM.telvarel.ui.panel.ReceiverPanel;

import app.explorer.ConnectionSettings;
import app.rowset.IconRegistry;

import c8e.e.LocaleManager;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class NewDatabaseDialog extends JDialog
{
	NewDatabasePanel panel;

	public void initComponents() throws Exception
	{
	    this.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosed(WindowEvent e) {
		    onWindowClosed(e);
		}

		public void windowOpened(WindowEvent e) {
		    onWindowOpened(e);
		}
	    });
		this.addWindowListener(new app.ui.widgets.WindowCloseListener());
	}

	public void initDialog()
	{
		// Runs after pack() so centring uses the packed size; it then asks the panel to place its
		// default focus.
		IconRegistry.centerComponent(this);
		panel.setDefaultFocus();
	}

	/**
	 * True selects the new-database title; false selects the open-database title.
	 */
	public void updateTitle(boolean isCreating)
	{
		if(isCreating)
			setTitle(LocaleManager.getTextMessage("CV_NewData"));
		else
			setTitle(LocaleManager.getTextMessage("CV_OpenData"));
	}

	/**
	 * Requires panel to be non-null, so it must be called before the window has closed.
	 */
	public void setReceiverPanel(ReceiverPanel rp)
	{
            panel.setReceiverPanel(rp);
	}

    // Shows the parent frame's glass pane while the dialog is open.
    void onWindowOpened(WindowEvent e) {
	try {
          // If the parent is not a JFrame, the cast throws, the exception is printed, and the
          // glass pane is left as it was.
          JFrame f = (JFrame)getParent();
          Component p = f.getGlassPane();
          p.setVisible(true);
        } catch (Exception ex) {
          ex.printStackTrace(System.out);
        }
    }

    void onWindowClosed(WindowEvent e) {
        this.getContentPane().removeAll();
        // After this, any call that reaches panel, such as setReceiverPanel or initDialog, meets a
        // null reference.
        panel = null;
        try {
          JFrame f = (JFrame)getParent();
          Component p = f.getGlassPane();
          p.setVisible(false);
        } catch (Exception ex) {
          ex.printStackTrace(System.out);
        }
    }

	public NewDatabaseDialog(Frame frame, String title, boolean modal, ConnectionSettings cs)
	{
		super(frame, title, modal);
		panel = new NewDatabasePanel(cs);
		panel.setJDialog(this);
		try
		{
			initComponents();
			getContentPane().add(panel,null);
			pack();
			initDialog();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public NewDatabaseDialog(Frame frame, boolean modal, ReceiverPanel rp, ConnectionSettings cs)
	{
		// The title starts as the new-database text; updateTitle can switch it later.
		this(frame, LocaleManager.getTextMessage("CV_NewData"), modal, cs);
		setReceiverPanel(rp);
		this.setResizable(false);
		// show() runs at the end of the constructor, so the receiver panel is attached before the
		// dialog becomes visible.
		show();
	}
}
