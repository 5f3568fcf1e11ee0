/*
 * Panel for entering a name or path, with a Directory button and a List button that open dialogs
 * whose result fills the field, and Enter in the field calling okReceiver.ok(). Events reach it
 * through the URLPanel_* adapter classes, which forward to its package-private handler methods.
 * Resize listeners on the button row and the input area realign buttons and the label and field
 * through ComponentLayoutHelper.
 */
package COM.telvarel.ui.panel;

import app.dialogs.DirectoryDialog;
import app.dialogs.DriverListDialog;
import app.explorer.ComponentLayoutHelper;
import c8e.e.LocaleManager;
import app.ui.widgets.DomainNameField;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class URLPanel extends CloudscapePanel
{
    static public String lastFile;

    String file;

    DomainNameField nameField = new DomainNameField();
    JLabel nameLabel = new JLabel();
    JButton directoryButton = new JButton();

    JPanel urlJPanel = new JPanel();
    JButton listButton = new JButton();
    JPanel buttonsPanel = new JPanel();
    TitledBorder titledBorder1;
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel inputPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Called when Enter is pressed in the name field; set only by the constructor.
     */
    OkReceiver okReceiver;

    public void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder("");
        urlJPanel.setLayout(borderLayout2);
        // Key and action events go through small adapter classes that call back into this panel's
        // handler methods.
        nameField.addKeyListener(new URLPanel_nameField_keyAdapter(this));
        nameLabel.setPreferredSize(new Dimension(45, 17));
        nameLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        nameLabel.setText(LocaleManager.getTextMessage("CV_Name_688"));
        directoryButton.setMaximumSize(new Dimension(80, 30));
        directoryButton.setMinimumSize(new Dimension(80, 30));
        // Focus moves name field, Directory button, List button, then back to the name field.
        directoryButton.setNextFocusableComponent(listButton);
        directoryButton.setPreferredSize(new Dimension(80, 30));
        directoryButton.setActionCommand("");
        directoryButton.setMargin(new Insets(2, 0, 2, 0));
        directoryButton.setLabel(LocaleManager.getTextMessage("CV_Dire"));
        directoryButton.addKeyListener(new URLPanel_directoryButton_keyAdapter(this));
        directoryButton.addActionListener(new URLPanel_directoryButton_actionAdapter(this));
        urlJPanel.addComponentListener(new URLPanel_urlJPanel_componentAdapter(this));
        listButton.setMaximumSize(new Dimension(80, 30));
        listButton.setMinimumSize(new Dimension(80, 30));
        listButton.setNextFocusableComponent(nameField);
        listButton.setPreferredSize(new Dimension(80, 30));
        listButton.setLabel(LocaleManager.getTextMessage("CV_List"));
        listButton.addKeyListener(new URLPanel_listButton_keyAdapter(this));
        listButton.addActionListener(new URLPanel_listButton_actionAdapter(this));
        this.setLayout(borderLayout1);
        buttonsPanel.setLayout(flowLayout1);
        buttonsPanel.addComponentListener(new URLPanel_buttonsPanel_componentAdapter(this));
        nameField.setMinimumSize(new Dimension(30, 21));
        nameField.setNextFocusableComponent(directoryButton);
        nameField.setPreferredSize(new Dimension(350, 21));
        urlJPanel.setMinimumSize(new Dimension(175, 60));
        buttonsPanel.setPreferredSize(new Dimension(100, 40));
        borderLayout2.setVgap(5);
        inputPanel.setLayout(gridBagLayout1);
        flowLayout1.setVgap(0);
        // urlJPanel sits at the top, holding the input row above and the button row below.
        this.add(urlJPanel,  BorderLayout.NORTH);
        urlJPanel.add(buttonsPanel, BorderLayout.SOUTH);
        buttonsPanel.add(directoryButton, null);
        buttonsPanel.add(listButton, null);
        urlJPanel.add(inputPanel, BorderLayout.NORTH);
        //constraints for nameField
        inputPanel.add(nameField,  new GridBagConstraints2(1, 0, 1, 1, 1.0d, 0.0d
         ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
        5, 2, 2, 5), 0, 0));
        inputPanel.add(nameLabel,  new GridBagConstraints2(0, 0, 1, 1, 0.0d, 0.0d
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
       5, 5, 2, 2), 0, 0));
    }

    /**
     * Construction Code follows
     */
    public URLPanel(OkReceiver okReceiver)
    {
        // Stored before jbInit so the Enter handler has a receiver once the field exists.
        this.okReceiver = okReceiver;
        try {
            jbInit();
           postInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void postInit()
    {
    }

    /**
     * Implementation for CloudscapePanel method
     */
    public void dispose()
    {
        ((JDialog) this.getTopLevelAncestor()).dispose();
    }

    //**************************************************************
    // Public methods

    public void setListButtonVisible(boolean visible)
    {
        // Hiding the List button leaves only the Directory button for browsing.
        listButton.setVisible(visible);
    }

    /**
     * Return the name entered in the name field
     * @return a name for fetch operations
     */
    public String getName()
    {
        // Overrides Component.getName, so any caller asking this component for its name gets the
        // typed text.
        return nameField.getText();
    }

    /**
     * Open a file browser for selecting a path
     */
    public void browseDirectory()
    {
        // The top window is disabled only while the dialog is constructed and is re-enabled before
        // it is shown.
        getTopWindow().setEnabled(false);
        Frame f = getFrame();
        DirectoryDialog d = new DirectoryDialog(f,getLastPath());
        getTopWindow().setEnabled(true);
        d.setVisible(true);
        // A null directory leaves the field as it was; otherwise the caret moves to the end so the
        // end of a long path stays visible.
        String path = d.getDirectory();
        if(path != null)
        {
            nameField.setText(path);
            nameField.setCaretPosition(path.length());
        }
    }

    /**
     * Open a dialog to allow the admin to build a path list
     */
    public void browseList()
    {
        // build the list
        getTopWindow().setEnabled(false);
        DriverListDialog l = new DriverListDialog(getFrame());
        getTopWindow().setEnabled(true);
        l.show();
        // Read after show returns; a null result leaves the field unchanged.
        String list = l.getName();
        // Set the field
        if(list != null)
        {
            nameField.setText(list);
            nameField.setCaretPosition(list.length());
        }
    }

    /**
     * Implementation for CloudscapePanel method
     */
    public void setDefaultFocus()
    {
        // Gives the name field the focus.
        nameField.requestFocus();
    }

    //**************************************************************
    // Event methods

    void directoryButton_actionPerformed(ActionEvent e)
    {
        browseDirectory();
    }

    void listButton_actionPerformed(ActionEvent e)
    {
        browseList();
    }

    void directoryButton_keyPressed(KeyEvent e)
    {
        // Enter on a focused button does the same as clicking it.
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
            browseDirectory();
    }

    void listButton_keyPressed(KeyEvent e)
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
            browseList();
    }

    void nameField_keyPressed(KeyEvent e)
    {
        // Enter in the field confirms through okReceiver instead of a button.
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
            okReceiver.ok();
    }

    void buttonsPanel_componentResized(ComponentEvent e)
    {
        // Re-aligns the two buttons whenever the button row is resized.
        ComponentLayoutHelper.alignButtons(buttonsPanel, 1);
    }

    void urlJPanel_componentResized(ComponentEvent e)
    {
        // Re-aligns the name label with its field whenever the input area is resized.
        ComponentLayoutHelper.alignFields(nameLabel, nameField);
    }
}
