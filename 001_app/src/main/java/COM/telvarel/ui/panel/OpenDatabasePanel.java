/*
 * Dialog content for choosing a database URL and opening it, with a URL input panel in the center
 * and right-aligned OK and Cancel buttons below. A click on OK, Enter on OK, or the OkReceiver
 * ok() call runs openDatabase. openDatabase opens a non-empty URL through the top-level frame's
 * database controller and then closes the dialog. Cancel only closes the dialog. Button events
 * arrive through separate adapter classes that call the package-private handlers here.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.explorer.ComponentLayoutHelper;
import app.dialogs.CloudscapeFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class OpenDatabasePanel
	extends CloudscapePanel
	implements OkReceiver {
	/**
	 * Given this panel at construction. This panel's ok() runs the same open as the OK button.
	 */
	URLPanel		urlPanel	= new URLPanel(this);
	JButton			okButton			= new JButton();
	JButton			cancelButton		= new JButton();
	JPanel			jPanelButtons		= new JPanel();
	BorderLayout	borderLayout1		= new BorderLayout();
	FlowLayout		flowLayout1			= new FlowLayout();
	JPanel			jPanelInput			= new JPanel();
	BorderLayout	borderLayout2		= new BorderLayout();

	public OpenDatabasePanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Component initialization
	 *
	 * @throws java.lang.Exception
	 */
	public void jbInit() throws Exception {
		okButton.setPreferredSize(new Dimension(70, 27));
		okButton.setMargin(new Insets(2, 0, 2, 0));
		okButton.setLabel(LocaleManager.getTextMessage("CV_Ok"));
		okButton.addKeyListener(new OpenDatabasePanel_okButton_keyAdapter(this));
		okButton.addActionListener(new OpenDatabasePanel_okButton_actionAdapter(this));
		cancelButton.setPreferredSize(new Dimension(70, 27));
		cancelButton.setMargin(new Insets(2, 0, 2, 0));
		cancelButton.setLabel(LocaleManager.getTextMessage("CV_Canc"));
		cancelButton.addKeyListener(new OpenDatabasePanel_cancelButton_keyAdapter(this));
		cancelButton.addActionListener(new OpenDatabasePanel_cancelButton_actionAdapter(this));
		this.setLayout(borderLayout1);
		this.setToolTipText("");
		jPanelButtons.setLayout(flowLayout1);
		jPanelButtons.addComponentListener(new OpenDatabasePanel_jPanelButtons_componentAdapter(this));
		// Right alignment keeps OK and Cancel at the right edge, with OK first.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanelInput.setLayout(borderLayout2);
		this.add(jPanelButtons, BorderLayout.SOUTH);
		jPanelButtons.add(okButton, null);
		jPanelButtons.add(cancelButton, null);
		this.add(jPanelInput, BorderLayout.CENTER);
		jPanelInput.add(urlPanel, BorderLayout.CENTER);
	}
	/**
	 * Closes the enclosing window, which must be a JDialog for the cast to succeed.
	 */
	public void dispose() {
		((JDialog) getTopLevelAncestor()).dispose();
	}
	/**
	 * Opens right after the directory browse, with no OK step in between.
	 */
	public void openDatabaseFromDirectory() {
		urlPanel.browseDirectory();
		openDatabase();
	}
	public void ok() {
		openDatabase();
	}
	public void openDatabase() {
		getTopWindow().setEnabled(false);
		String url = urlPanel.getName();
		// An empty URL skips the open, but the dialog is still disposed below.
		if (!url.equals("")) {
			((CloudscapeFrame) getTopLevelAncestor()).databaseController.open(url, "");
		}
		dispose();
	}

	public void setDefaultFocus() {
		urlPanel.setDefaultFocus();
	}

	void okButton_actionPerformed(ActionEvent e) {
		openDatabase();
	}

	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Enter on a focused button acts like a click, and all other keys are ignored.
	 */
	void okButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			openDatabase();
		}
	}

	void cancelButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			dispose();
		}
	}

	void jPanelButtons_componentResized(ComponentEvent e) {
		ComponentLayoutHelper.relayout(jPanelButtons, 0);
	}
}
