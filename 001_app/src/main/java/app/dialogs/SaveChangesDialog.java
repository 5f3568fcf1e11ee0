/*
 * Asks the user to confirm saving changes, with a message label and OK and Cancel buttons in a 200
 * by 75 XY layout. The confirmed flag becomes true only through a click on OK or Enter pressed on
 * the OK button. Cancel, Enter on Cancel, or closing the window all dispose the dialog and leave
 * the flag false. Construction runs initComponents, pack and initWindow in that order, so centring
 * uses the packed size. Callers read isConfirmed after the dialog is dismissed and may call
 * positionAt to move it near a mouse click in a tree control.
 */
package app.dialogs;

import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import c8e.e.LocaleManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SaveChangesDialog extends JDialog
{
	/**
	 * Starts false, so any way of dismissing the dialog other than OK reports no confirmation.
	 */
	boolean confirmed = false;
	XYLayout layout = new XYLayout();
	JPanel contentPanel = new JPanel();
	JLabel messageLabel = new JLabel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	public void initComponents() throws Exception
	{
		layout.setWidth(200);
		layout.setHeight(75);
		messageLabel.setText(LocaleManager.getTextMessage("CV_SaveChan"));
		okButton.setMargin(new Insets(2, 0, 2, 0));
		okButton.setLabel(LocaleManager.getTextMessage("CV_Ok"));
		okButton.addKeyListener(new OkKeyListener(this));
		okButton.addActionListener(new OkActionListener(this));
		cancelButton.setMargin(new Insets(2, 0, 2, 0));
		cancelButton.setLabel(LocaleManager.getTextMessage("CV_Canc"));
		cancelButton.addKeyListener(new CancelKeyListener(this));
		cancelButton.addActionListener(new CancelActionListener(this));
		contentPanel.setLayout(layout);
		this.getContentPane().add(contentPanel);
		// The buttons sit at x 19 and x 103, each 80 wide, leaving a 4-pixel gap between them.
		contentPanel.add(messageLabel, new XYConstraints(60, 9, -1, -1));
		contentPanel.add(okButton, new XYConstraints(19, 38, 80, -1));
		contentPanel.add(cancelButton, new XYConstraints(103, 38, 80, -1));
	}

	public void initWindow()
	{
		centerOnScreen();
		this.addWindowListener(new app.ui.widgets.WindowCloseListener());
	}

	/**
	 * Centres using contentPanel's size rather than the window's: with a 1024 by 768 screen and a
	 * 200 by 75 panel, the corner lands at (412, 346) after integer division.
	 */
	public void centerOnScreen()
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		Dimension size = contentPanel.getSize();
		setLocation((screenSize.width - size.width) / 2,
			(screenSize.height - size.height) / 2);
	}

	/**
	 * A null event leaves the location unchanged. Otherwise the dialog is offset from the parent's
	 * location by the click point, minus 100 horizontally and 10 vertically, less both scroll
	 * offsets. For example, parent (50, 40) with a click at (120, 30) and no scrolling gives (70,
	 * 60).
	 */
	public void positionAt(java.awt.event.MouseEvent e, TreeControl tc)
	{
		if(e == null)
			return;
		Point location = getParent().getLocation();
		int x = e.getX();
		int y = e.getY();
		location.translate(x-100-tc.getHorizontalScrollBar().getValue(),
				y-10-tc.getVerticalScrollBar().getValue());
		// Negative coordinates are clamped to 0, so a click at x 20 under a parent at x 50 gives
		// 50+20-100 = -30, which becomes 0.
		if(location.x < 0) location.x = 0;
		if(location.y < 0) location.y = 0;
		setLocation(location);
	}

	void onOk(ActionEvent e)
	{
		confirmed = true;
		dispose();
	}

	public boolean isConfirmed()
	{
		return confirmed;
	}

	void onCancel(ActionEvent e)
	{
		dispose();
	}

	public SaveChangesDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			initComponents();
			pack();
			initWindow();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public SaveChangesDialog(Frame frame)
	{
		this(frame, "", false);
	}

	public SaveChangesDialog(Frame frame, boolean modal)
	{
		this(frame, "", modal);
	}

	public SaveChangesDialog(Frame frame, String title)
	{
		this(frame, title, false);
	}

    /**
     * Enter on the focused OK button confirms just like a click; any other key is ignored.
     */
    void onOkKey(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			confirmed = true;
			dispose();
		}
    }

    /**
     * Enter on Cancel dismisses without setting confirmed.
     */
    void onCancelKey(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
			dispose();

    }
}
