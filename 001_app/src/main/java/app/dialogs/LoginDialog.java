/*
 * Collects a user name and a password in a small dialog with two labelled fields stacked
 * vertically and an OK button centred beneath them. Pressing OK copies both fields into the
 * userName and password fields and then disposes the window. Closing the window disposes it
 * without copying anything. Callers read the results through getUserName and getPassword after the
 * dialog is dismissed; if OK was never pressed, both return the values from any earlier OK press,
 * or null on the first use.
 */
package app.dialogs;

import com.borland.jbcl.layout.VerticalFlowLayout;

import c8e.e.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class LoginDialog extends JDialog
{
	JPanel buttonPanel = new JPanel();
	JPanel okPanel = new JPanel();
	JPanel rootPanel = new JPanel();
	JPanel borderPanel = new JPanel();
	JButton okButton = new JButton();
	BorderLayout rootLayout = new BorderLayout();
	GridLayout buttonLayout = new GridLayout();
	FlowLayout southLayout = new FlowLayout();
	Border panelBorder;
	/**
	 * Stays null until onOk runs; closing the window does not change it.
	 */
	protected String password;
	protected String userName;
	JPanel passwordPanel = new JPanel();
	BorderLayout passwordLayout = new BorderLayout();
	JPanel userNamePanel = new JPanel();
	BorderLayout userNameLayout = new BorderLayout();
	JLabel passwordLabel = new JLabel();
	JLabel userNameLabel = new JLabel();
	JTextField userNameField = new JTextField();
	JPasswordField passwordField = new JPasswordField();
	VerticalFlowLayout verticalLayout = new VerticalFlowLayout();

	private void initComponents() throws Exception
	{
		// Puts a 10-pixel empty margin around the two field rows.
		panelBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		rootPanel.setLayout(rootLayout);
		borderPanel.setLayout(verticalLayout);
		okButton.setText(LocaleManager.getTextMessage("CV_Ok"));
		okButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					onOk(e);
				}
			});
		// These gaps apply to okPanel's grid, which holds only the OK button.
		buttonLayout.setVgap(4);
		buttonLayout.setHgap(6);
		borderPanel.setBorder(panelBorder);
		passwordPanel.setLayout(passwordLayout);
		userNamePanel.setLayout(userNameLayout);
		// Both labels get the same 70-pixel preferred width, so the two text fields line up at the
		// same horizontal position.
		passwordLabel.setPreferredSize(new Dimension(70, 17));
		passwordLabel.setText(LocaleManager.getTextMessage("CV_Pass"));
		userNameLabel.setPreferredSize(new Dimension(70, 17));
		userNameLabel.setText(LocaleManager.getTextMessage("CV_UserName"));
		passwordLayout.setVgap(5);
		userNameLayout.setVgap(5);
		userNameField.setPreferredSize(new Dimension(150, 21));
		passwordField.setPreferredSize(new Dimension(150, 21));
		// buttonPanel's FlowLayout centres okPanel, and with it the button, along the bottom edge.
		buttonPanel.add(okPanel);
		okPanel.setLayout(buttonLayout);
		buttonPanel.setLayout(southLayout);
		rootPanel.setSize(new Dimension(400, 133));
		rootPanel.add(buttonPanel, BorderLayout.SOUTH);
		okPanel.add(okButton);
		// The field rows fill the centre of the BorderLayout and the button row takes the south
		// edge.
		rootPanel.add(borderPanel, BorderLayout.CENTER);
		// The vertical flow layout stacks the user-name row above the password row in the order
		// they are added.
		borderPanel.add(userNamePanel, null);
		userNamePanel.add(userNameField, BorderLayout.CENTER);
		userNamePanel.add(userNameLabel, BorderLayout.WEST);
		borderPanel.add(passwordPanel, null);
		passwordPanel.add(passwordField, BorderLayout.CENTER);
		passwordPanel.add(passwordLabel, BorderLayout.WEST);
		pack();
		this.getContentPane().add(rootPanel);
		// Routes window closing to onClosing, which disposes without storing the typed values.
		this.addWindowListener(
			new java.awt.event.WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					onClosing(e);
				}
			});
	}

	void onOk(ActionEvent e)
	{
		// The values are captured before dispose, so the getters return what was typed when OK was
		// pressed.
		userName = userNameField.getText();
		password = passwordField.getText();
		dispose();
	}

	/**
	 * Returns null if OK has never been pressed on this dialog.
	 */
	public String getPassword()
	{
		return password;
	}

	public String getUserName()
	{
		return userName;
	}

	void onClosing(WindowEvent e)
	{
		dispose();
	}

	public LoginDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			initComponents();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Runs after initComponents has added rootPanel, so the window takes the preferred size of
		// the full content; it also runs when setup threw, using whatever was added.
		pack();
	}

	public LoginDialog(Frame frame, String title)
	{
		this(frame, title, false);
	}

	public LoginDialog(Frame frame)
	{
		this(frame, "", false);
	}
}
