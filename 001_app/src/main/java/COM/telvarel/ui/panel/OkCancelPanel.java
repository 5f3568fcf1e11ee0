/*
 * Shows a row of OK, Cancel and Help buttons and forwards each press to the EditPanel it was
 * given. OK and Cancel start disabled. setEdits(true) enables them, and ok and cancel disable them
 * again once the edit is saved or undone. Clicks and resizes reach the package-private handlers
 * through separate adapter classes. Each handler only delegates to ok, cancel, help or a relayout
 * of the button row.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.explorer.ComponentLayoutHelper;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public class OkCancelPanel
	extends JPanel {
	/**
	 * Target of every button action. ok, cancel and help dereference it, so it must be set before
	 * any button is pressed.
	 */
	EditPanel		editPanel;
	JPanel			jPanel1			= new JPanel();
	XYLayout		xYLayout2		= new XYLayout();
	JButton			cancelButton	= new JButton();
	JButton			okButton		= new JButton();
	JButton			helpButton		= new JButton();
	GridBagLayout	gridBagLayout1	= new GridBagLayout();

	public OkCancelPanel(EditPanel editPanel) {
		this.editPanel	= editPanel;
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
		this.setPreferredSize(new Dimension(155, 30));
		cancelButton.setEnabled(false);
		cancelButton.setText(LocaleManager.getTextMessage("CV_Canc"));
		cancelButton.setToolTipText(LocaleManager.getTextMessage("CV_UndoChan"));
		cancelButton.setMargin(new Insets(2, 0, 2, 0));
		cancelButton.addActionListener(new OkCancelPanel_cancelButton_actionAdapter(this));
		okButton.addActionListener(new OkCancelPanel_okButton_actionAdapter(this));
		okButton.setToolTipText(LocaleManager.getTextMessage("CV_SaveChan_328"));
		okButton.setMargin(new Insets(2, 0, 2, 0));
		okButton.setText(LocaleManager.getTextMessage("CV_Ok"));
		okButton.setEnabled(false);
		jPanel1.setLayout(xYLayout2);
		this.setLayout(gridBagLayout1);
		helpButton.setMargin(new Insets(2, 0, 2, 0));
		helpButton.setText(LocaleManager.getTextMessage("CV_Help_877"));
		helpButton.addActionListener(new OkCancelPanel_helpButton_actionAdapter(this));
		jPanel1.addComponentListener(new OkCancelPanel_jPanel1_componentAdapter(this));
		// The button row gets all spare space (weights 1.0) but no fill, so it keeps its own size
		// and stays pinned to the top-right corner.
		this.add(
			jPanel1,
			new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Each button is 80 pixels wide, placed at x 0, 85 and 170 with a 5-pixel gap between
		// them: OK ends at 80, Cancel runs from 85 to 165, and Help starts at 170.
		jPanel1.add(helpButton, new XYConstraints(170, 5, 80, 25));
		jPanel1.add(cancelButton, new XYConstraints(85, 5, 80, 25));
		jPanel1.add(okButton, new XYConstraints(0, 5, 80, 25));
	}
	public EditPanel getEditPanel() {
		return editPanel;
	}
	public void setEditPanel(EditPanel edit) {
		this.editPanel	= edit;
	}
	public boolean ok() {
		editPanel.setStatusText(LocaleManager.getTextMessage("CV_Savi"));
		boolean success = getEditPanel().ok();
		editPanel.setStatusText("");
		// A failed save keeps OK and Cancel enabled so the user can retry or undo. A successful
		// save disables both.
		setEdits(!success);
		return success;
	}
	public void help() {
		editPanel.help();
	}
	public void cancel() {
		getEditPanel().cancel();
		setEdits(false);
	}
	public void setEdits(boolean edit) {
		okButton.setEnabled(edit);
		cancelButton.setEnabled(edit);
	}
	void okButton_actionPerformed(ActionEvent e) {
		ok();
	}

	void cancelButton_actionPerformed(ActionEvent e) {
		cancel();
	}

	void helpButton_actionPerformed(ActionEvent e) {
		help();
	}

	void jPanel1_componentResized(ComponentEvent e) {
		ComponentLayoutHelper.relayout(jPanel1, 0);

	}
}
