package c8e.ch;

import c8e.ce.f_;
import c8e.e.p_;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Font;
import java.awt.Frame;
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
* About dialog window.
*/
public class AboutDialog extends JDialog
{
	JPanel panel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Field initializers run in declaration order, so imageAccess must stay above splashIcon,
	 * whose initializer calls it while the dialog is being constructed.
	 */
	c8e.ci.a imageAccess = new c8e.ci.a(null);
	ImageIcon splashIcon = new ImageIcon(imageAccess.getSplashScreen(this));
	JLabel label1 = new JLabel();
	JLabel label2 = new JLabel();
	JLabel label4 = new JLabel();
	JButton button1 = new JButton();
	JLabel label5 = new JLabel();
	JLabel label3 = new JLabel();
	JLabel jLabel1 = new JLabel();

	/**
	* Creates dialog
	*/
	public AboutDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			// Any exception from jbInit is only printed; panel1 is still added and packed
			// afterwards, so a partly built dialog can appear.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		getContentPane().add(panel1);
		pack();
	}

	/**
	* Creates non-modal dialog
	*/
	public AboutDialog(Frame frame, String title)
	{
		this(frame, title, false);
	}

	/**
	* Creates non-modal dialog
	*/
	public AboutDialog(Frame frame)
	{
		this(frame, "", false);
	}

	private void jbInit() throws Exception
	{
		panel1.addKeyListener(
			new java.awt.event.KeyAdapter()
			{

				public void keyPressed(KeyEvent e)
				{
					panel1_keyPressed(e);
				}
			});
		// Size of the absolute layout area; the constraints below assume this 560 by 372 space,
		// with the 330-pixel image at x 6 and the text column starting at x 353.
		xYLayout1.setWidth(560);
		xYLayout1.setHeight(372);
		label1.setFont(new Font("Dialog", Font.BOLD, 12));
		label1.setText(f_.getSolbeTixProductName());
		label2.setFont(new Font("Dialog", Font.BOLD, 12));
		label2.setText(p_.getTextMessage("CV_Vers", f_.getProductVersion()));
		label4.setFont(new Font("Dialog", Font.BOLD, 12));
		label4.setText(p_.getTextMessage("CV_CopyClouInc"));
		button1.setActionCommand("");
		button1.addKeyListener(
			new java.awt.event.KeyAdapter()
			{

				public void keyPressed(KeyEvent e)
				{
					button1_keyPressed(e);
				}
			});
		label5.setFont(new Font("Dialog", Font.BOLD, 12));
		label5.setText(p_.getTextMessage("CV_19971999"));
		label3.setFont(new Font("Dialog", Font.BOLD, 12));
		label3.setText(p_.getTextMessage("CV_AllRighRese"));
		jLabel1.setIcon(splashIcon);
		button1.setLabel(p_.getTextMessage("CV_Ok"));
		button1.addActionListener(
			new java.awt.event.ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					button1_actionPerformed(e);
				}
			});
		this.addWindowListener(
			new java.awt.event.WindowAdapter()
			{

				public void windowClosing(WindowEvent e)
				{
					this_windowClosing(e);
				}
			});
		// The same Enter handler is attached to both the panel and the dialog, so Enter closes the
		// box whichever of the two holds focus.
		this.addKeyListener(
			new java.awt.event.KeyAdapter()
			{

				public void keyPressed(KeyEvent e)
				{
					panel1_keyPressed(e);
				}
			});
		panel1.setLayout(xYLayout1);
		panel1.add(button1, new XYConstraints(374, 301, 68, 21));
		panel1.add(label1, new XYConstraints(353, 57, -1, 36));
		panel1.add(label2, new XYConstraints(353, 103, 118, 21));
		panel1.add(label4, new XYConstraints(353, 138, -1, -1));
		panel1.add(label5, new XYConstraints(353, 161, 94, 19));
		panel1.add(label3, new XYConstraints(353, 179, 120, -1));
		panel1.add(jLabel1, new XYConstraints(6, 20, 330, 330));
	}

	void button1_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void this_windowClosing(WindowEvent e)
	{
		dispose();
	}

	void imageControl1_actionPerformed(ActionEvent e)
	{

	}

	void panel1_keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			dispose();
	}

	void imageControl1_focusGained(FocusEvent e)
	{
		// Hands focus to the OK button, so a following Enter reaches button1_keyPressed and closes
		// the dialog.
		button1.requestFocus();
	}

	void button1_keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			dispose();
	}
}
