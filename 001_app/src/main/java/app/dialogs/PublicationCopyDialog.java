package app.dialogs;

import COM.telvarel.ui.panel.PubCopyEditPanel;

import app.catalog.Publication;
import app.rowset.IconRegistry;

import c8e.e.LocaleManager;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JDialog;

/**
 * Dialog around the PubCopyEditPanel, which is used to
 * create a copy file for a publication.
 */
public class PublicationCopyDialog extends JDialog
{
    PubCopyEditPanel editPanel = new PubCopyEditPanel();

	void initComponents() throws Exception {
		this.getContentPane().add(editPanel);
	}

	/**
	 * The dialog is displayed only when a save file was picked and the publication has parameters.
	 */
	public PublicationCopyDialog(Frame frame, Publication publication) {
		super(frame, LocaleManager.getTextMessage("CV_CreaPublCopyFile"), true);
        editPanel.setPublication(publication);
		try {
			initComponents();
			pack();
            // Declining to pick a file ends here, leaving the dialog built but never shown.
            if (!editPanel.fileForSavePicked()) return;
            Vector v = publication.loadParameters();

            // If no parameters need to be specified for this publication,
            // it is executed immediately.
            if (v.size()  == 0) {
              MessageDialogs.showMessage(frame,
                                         LocaleManager.getTextMessage("CV_NoParaNeedToBeSpec"),
                                         LocaleManager.getTextMessage("CV_Mess"));
              editPanel.executeCopyFileSQL();
              return;
            }

			IconRegistry.centerComponent(this);
			show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
