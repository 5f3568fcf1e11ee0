/*
 * Asks the user whether to upgrade a database before opening it, showing message, warning and
 * question labels above OK and Cancel buttons. The dialog is modal, and after packing it requests
 * focus for Cancel. Before OK can work, the caller must supply the opening panel with setUpgrader
 * and the database location with setDataPath. OK disposes the dialog, opens the database at
 * dataPath through that panel with the upgrade attribute appended to the application-wide
 * attributes, and then puts the attributes back. Cancel only disposes the dialog.
 */
package app.dialogs;

import app.explorer.AppSupport;
import app.explorer.BrowsePanel;

import c8e.e.LocaleManager;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Dialog asking the user to confirm the upgrade of a database
 * before it is opened.
 */
public class UpgradeDialog extends JDialog
{
	/**
	 * Adds a 5-pixel margin under the button row only.
	 */
	Border panelBorder = new EmptyBorder(0, 0, 5, 0);
    /**
     * Must be set through setUpgrader before OK is pressed, because onOk calls it without a null
     * check.
     */
    BrowsePanel upgrader;
    String dataPath;

	JPanel contentPanel = new JPanel();
	BorderLayout contentLayout = new BorderLayout();

	JPanel centerPanel = new JPanel();
	JLabel messageLabel = new JLabel();
	XYLayout centerLayout = new XYLayout();

	JLabel questionLabel = new JLabel();

	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	XYLayout buttonLayout = new XYLayout();
	JLabel warningLabel = new JLabel();

	void initComponents() throws Exception {
		contentPanel.setLayout(contentLayout);
		// Preferred and minimum sizes are both 300 by 110, and pack() uses the preferred size.
		contentPanel.setPreferredSize(new Dimension(300, 110));
		contentPanel.setMinimumSize(new Dimension(300, 110));

		centerPanel.setLayout(centerLayout);

		okButton.setMargin(new Insets(2, 0, 2, 0));

		cancelButton.setMargin(new Insets(2, 0, 2, 0));
		messageLabel.setText(LocaleManager.getTextMessage("CV_ToOpenThisDataAnUpgr"));

		questionLabel.setText(LocaleManager.getTextMessage("CV_WoulYouLikeThisDataU"));

		buttonPanel.setBorder(panelBorder);
		buttonPanel.setLayout(buttonLayout);

		// setLabel on the next line replaces this text with the localized OK caption.
		okButton.setText("jButton1");
		okButton.setLabel(LocaleManager.getTextMessage("CV_Ok"));
		okButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					onOk(e);
				}
			});
		cancelButton.setText("jButton2");
		cancelButton.setLabel(LocaleManager.getTextMessage("CV_Canc"));
		warningLabel.setText(LocaleManager.getTextMessage("CV_YouWillNotBeAbleToUn"));
		cancelButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					onCancel(e);
				}
			});
		this.getContentPane().add(contentPanel);

		contentPanel.add(centerPanel, BorderLayout.CENTER);
		// Vertical order follows the y values rather than the add order: message at 10, warning at
		// 30, question at 50.
		centerPanel.add(messageLabel, new XYConstraints(10, 10, -1, -1));
		centerPanel.add(questionLabel, new XYConstraints(10, 50, -1, -1));
		centerPanel.add(warningLabel, new XYConstraints(10, 30, -1, -1));

		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		// OK at x 70 and Cancel at x 160 are each 80 wide, leaving a 10-pixel gap between them.
		buttonPanel.add(cancelButton, new XYConstraints(160, 0, 80, -1));
		buttonPanel.add(okButton, new XYConstraints(70, 0, 80, -1));
	}

	/**
	 * Requests focus for Cancel so OK, which starts the upgrade, is not the focused button by
	 * default.
	 */
	public void focusCancelButton() {
		cancelButton.requestFocus();
	}
    
    public void setUpgrader(BrowsePanel upgrader){
      this.upgrader = upgrader;
    }
    
    /**
     * Passed unchanged as the first argument to openDatabase when OK is pressed.
     */
    public void setDataPath(String dataPath){
      this.dataPath = dataPath;
    }

    void onOk(ActionEvent e) {
      // The dialog is closed before the database is opened.
      this.dispose();
      // Open the database once with the upgrade attribute, then restore the original attributes.
      String originUrl = AppSupport.getAttributes();
      // An attribute string "U" becomes "U;upgrade=true"; the stored attributes hold this value only
      // for the single openDatabase call.
      String upgradeUrl = originUrl + ";upgrade=true";
      AppSupport.setAttributes(upgradeUrl);
      upgrader.openDatabase(dataPath, "");
      // Puts back the exact attribute string read before the call.
      AppSupport.setAttributes(originUrl);
    }

    void onCancel(ActionEvent e) {
      this.dispose();
    }

	/**
	 * Always modal, titled with the localized upgrade text.
	 */
	public UpgradeDialog(Frame frame) {
		super(frame, LocaleManager.getTextMessage("CV_UpgrData"), true);
		try {
			initComponents();
			pack();
			focusCancelButton();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
