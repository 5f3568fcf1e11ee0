/*
 * Builds a fixed-layout About box with a logo image on the left, product name, version and
 * localized notice lines stacked on the right, and an OK button, all placed at absolute XYLayout
 * coordinates. The constructor runs initComponents, then adds mainPanel to the content pane and
 * packs. If setup throws, the exception is printed and the dialog is still packed with whatever
 * was already added. The dialog is disposed by onOk, by onClosing, or by onOkKey and onEnterKey
 * when the key code is Enter. The listener objects wired in initComponents each hold a reference
 * to this dialog.
 */
package app.dialogs;

import app.explorer.AppSupport;
import app.rowset.IconRegistry;

import c8e.e.LocaleManager;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Display the About information for the product.
 */
public class AboutDialog extends JDialog
{
	JPanel mainPanel = new JPanel();
	XYLayout layout = new XYLayout();
	/**
	 * Declared before logoIcon because field initializers run in textual order, so icons is
	 * already built when the next field asks it for the splash image.
	 */
	IconRegistry icons = new IconRegistry(null);

	/**
	 * Created during field initialization, after the JDialog super constructor but before
	 * initComponents, with this dialog passed to the image lookup.
	 */
	ImageIcon logoIcon = new ImageIcon(icons.getSplashScreenImage(this));

	JLabel productLabel = new JLabel();
	JLabel versionLabel = new JLabel();
	JLabel copyrightLabel = new JLabel();
	JButton okButton = new JButton();
	JLabel yearsLabel = new JLabel();
	JLabel rightsLabel = new JLabel();
	JLabel logoLabel = new JLabel();

	private void initComponents() throws Exception
	{
        mainPanel.addKeyListener(new app.dialogs.AboutKeyHandler(this));
		// Gives the XY layout a 560 by 372 size, which pack() uses to size the dialog.
		layout.setWidth(560);
		layout.setHeight(372);
		// Font style 1 is bold; every text label here uses the same bold 12-point Dialog font.
		productLabel.setFont(new Font("Dialog", 1, 12));
		productLabel.setText(AppSupport.getProductName());
		versionLabel.setFont(new Font("Dialog", 1, 12));
		// The tools version is passed as an argument into the localized version message.
		versionLabel.setText(LocaleManager.getTextMessage("CV_Vers", AppSupport.getToolsVersion()));
		copyrightLabel.setFont(new Font("Dialog", 1, 12));
		copyrightLabel.setText(LocaleManager.getTextMessage("CV_CopyClouInc"));
		okButton.setActionCommand("");
		okButton.setMargin(new Insets(2, 0, 2, 0));
        okButton.addKeyListener(new app.dialogs.AboutKeyListener(this));

		yearsLabel.setFont(new Font("Dialog", 1, 12));
		yearsLabel.setText(LocaleManager.getTextMessage("CV_19971999"));
		rightsLabel.setFont(new Font("Dialog", 1, 12));
		rightsLabel.setText(LocaleManager.getTextMessage("CV_AllRighRese"));
		logoLabel.setIcon(logoIcon);
		okButton.setLabel(LocaleManager.getTextMessage("CV_Ok"));
		okButton.addActionListener(new AboutOkActionListener(this));
		this.addWindowListener(new AboutWindowListener(this));
        this.addKeyListener(new app.dialogs.AboutKeyHandler(this));
		mainPanel.setLayout(layout);
		// XYConstraints take x, y, width and height; a width or height of -1 leaves a label at its
		// preferred size, while the button is fixed at 80 by 25.
		mainPanel.add(okButton, new XYConstraints(374, 301, 80, 25));
		mainPanel.add(productLabel, new XYConstraints(353, 57, -1, -1));
		mainPanel.add(versionLabel, new XYConstraints(353, 103, -1, -1));
		mainPanel.add(copyrightLabel, new XYConstraints(353, 138, -1, -1));
		mainPanel.add(yearsLabel, new XYConstraints(353, 161, -1, -1));
		mainPanel.add(rightsLabel, new XYConstraints(353, 179, -1, -1));
		// The 330-pixel logo at x 6 ends at x 336, so the text column starting at x 353 sits 17
		// pixels to its right.
		mainPanel.add(logoLabel, new XYConstraints(6, 20, 330, 330));
	}

	void onOk(ActionEvent e)
	{
		dispose();
	}

	void onClosing(WindowEvent e)
	{
		dispose();
	}

	void onOkPerformed(ActionEvent e)
	{
	}

    void onOkKey(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
			dispose();
    }

  /**
   * Moves focus to the OK button whenever focus arrives here, so key presses reach the button's
   * own key listener.
   */
  void onFocusGained(FocusEvent e) {
    okButton.requestFocus();
  }

  void onEnterKey(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      dispose();
  }

	public AboutDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			initComponents();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// mainPanel is added after initComponents, so pack() below sizes the window to the
		// finished panel.
		getContentPane().add(mainPanel);
		pack();
	}

	/**
	 * Non-modal by default; the one-argument form also uses an empty title.
	 */
	public AboutDialog(Frame frame, String title)
	{
		this(frame, title, false);
	}

	public AboutDialog(Frame frame)
	{
		this(frame, "", false);
	}
}
