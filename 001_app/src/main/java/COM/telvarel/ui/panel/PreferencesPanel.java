/*
 * Edits application preferences held in AppSupport: auto-save, case-insensitive DDL and, only when
 * the OS name contains WIN, a browser executable path. postInit copies the stored values into the
 * widgets, ok copies them back, and cancel reruns postInit to discard changes. Every checkbox
 * toggle or caret update in the path field calls setEdits(true), which tells the owning EditPanel
 * there are unsaved changes.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.ui.widgets.DomainNameField;
import app.explorer.AppSupport;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;

public class PreferencesPanel
	extends CloudscapePanel {
	/**
	 * Stays null until the constructor's last step, and setEdits ignores calls while it is null.
	 */
	EditPanel		editPanel=null;
	XYLayout		xYLayout1			= new XYLayout();
	JCheckBox		autoSaveCheckbox	= new JCheckBox();
	JCheckBox		caseInsensitiveDDLCheckbox	= new JCheckBox();
	JButton			browserPathButton	= new JButton();
	DomainNameField	browserPathField	= new DomainNameField();
	JPanel			browserPathPanel	= new JPanel();
	XYLayout		xYLayout2			= new XYLayout();
	JLabel			jLabel1				= new JLabel();

	/**
	 * The EditPanel is attached only after postInit. Change events fired while loading the stored
	 * values are therefore dropped by setEdits instead of marking the panel edited.
	 */
	public PreferencesPanel(EditPanel editPanel) {
		try {
			jbInit();
			postInit();
			this.editPanel	= editPanel;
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
		xYLayout1.setWidth(406);
		xYLayout1.setHeight(336);
		autoSaveCheckbox.setLabel(LocaleManager.getTextMessage("CV_SaveEditWithProm"));
		autoSaveCheckbox.setSelected(true);
		caseInsensitiveDDLCheckbox.setLabel(LocaleManager.getTextMessage("CV_SaveDdlAsCaseInse"));
		caseInsensitiveDDLCheckbox.setSelected(true);
		caseInsensitiveDDLCheckbox.addItemListener(new PreferencesPanel_caseInsensitiveDDLCheckbox_itemAdapter(this));
		autoSaveCheckbox.addItemListener(new PreferencesPanel_autoSaveCheckbox_itemAdapter(this));
		this.setLayout(xYLayout1);
		// Style 1 is Font.BOLD.
		browserPathButton.setFont(new Font("Dialog", 1, 12));
		browserPathButton.setRequestFocusEnabled(false);
		browserPathButton.setToolTipText(LocaleManager.getTextMessage("CV_SeleExeFile"));
		browserPathButton.setFocusPainted(false);
		browserPathButton.setMargin(new Insets(2, 2, 2, 2));
		browserPathButton.setText("...");
		browserPathButton.addActionListener(new PreferencesPanel_browserPathButton_actionAdapter(this));
		browserPathPanel.setLayout(xYLayout2);
		jLabel1.setText(LocaleManager.getTextMessage("CV_BrowExePathForHelpWi"));
		browserPathField.addCaretListener(new PreferencesPanel_browserPathField_caretAdapter(this));
		this.add(autoSaveCheckbox, new XYConstraints(4, 7, -1, -1));
		this.add(caseInsensitiveDDLCheckbox, new XYConstraints(4, 32, -1, -1));
		this.add(browserPathPanel, new XYConstraints(4, 73, 391, 61));
		// Inside the 391-pixel panel, the field spans x 0 to 356 and the browse button starts at
		// 360, leaving a 4-pixel gap.
		browserPathPanel.add(browserPathField, new XYConstraints(0, 20, 356, -1));
		browserPathPanel.add(jLabel1, new XYConstraints(0, 0, -1, -1));
		browserPathPanel.add(browserPathButton, new XYConstraints(360, 17, -1, -1));
	}
	public void postInit() {
		autoSaveCheckbox.setSelected(AppSupport.isAutoSave());
		caseInsensitiveDDLCheckbox.setSelected(AppSupport.isCaseInsensitiveDDL());
		// Case-insensitive match on the OS name. For example, "Linux" becomes "LINUX", which has
		// no WIN, so the path panel is hidden and ok does not save the path.
		if (System.getProperty("os.name").toUpperCase().indexOf("WIN") == -1) {
			browserPathPanel.setVisible(false);
		} else {
			browserPathPanel.setVisible(true);
			browserPathField.setText(AppSupport.getBrowserPath());
			// Moves the caret back to 0 so the start of a long path is visible.
			browserPathField.setCaretPosition(0);
		}
	}
	public void setEdits(boolean edit) {
		if (editPanel != null) {
			editPanel.setEdits(edit);
		}
	}
	public void ok() {
		AppSupport.setAutoSave(autoSaveCheckbox.isSelected());
		AppSupport.setCaseInsensitiveDDL(caseInsensitiveDDLCheckbox.isSelected());
		if (browserPathPanel.isVisible()) {
			AppSupport.setBrowserPath(browserPathField.getText());
		}
	}
	public void cancel() {
		postInit();
	}
	public boolean getAutoSave() {
		return autoSaveCheckbox.isSelected();
	}
	public boolean getDDLCaseInsensitivity() {
		return caseInsensitiveDDLCheckbox.isSelected();
	}
	/**
	 * FileDialog is modal, so show blocks until the user picks a file or cancels. A null file
	 * means cancel and leaves the field unchanged. Otherwise the directory and file are joined as
	 * they are, so "/opt/tools/" plus "browser" gives "/opt/tools/browser".
	 */
	public void getBrowserPath() {
		FileDialog dialog	=
			new FileDialog(
				getFrame(),
				LocaleManager.getTextMessage("CV_Open_881"),
				FileDialog.LOAD);
		dialog.setDirectory(getLastPath());
		// Clears any preselected file name so the dialog opens on the directory only.
		dialog.setFile(null);
		dialog.show();
		if (dialog.getFile() == null) {
			return;
		}
		String path = dialog.getDirectory();
		String file = dialog.getFile();
		String url = path + file;
		browserPathField.setText(url);
		getTopWindow().setEnabled(true);
	}
	void autoSaveCheckbox_itemStateChanged(ItemEvent e) {
		setEdits(true);
	}
	void caseInsensitiveDDLCheckbox_itemStateChanged(ItemEvent e) {
		setEdits(true);
	}

	void browserPathButton_actionPerformed(ActionEvent e) {
		getBrowserPath();
	}

	void browserPathField_caretUpdate(CaretEvent e) {
		setEdits(true);
	}
}
