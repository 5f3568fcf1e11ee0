/*
 * A tabbed settings editor with four tabs: a splash image, connection, preferences and system
 * information. The connection and preferences subpanels are created lazily and placed inside
 * placeholder tabs. Creation happens on first selection of the tab, or earlier when setDriver or
 * getAutoSave needs the subpanel. ok and cancel forward to whichever subpanels exist, then clear
 * the shared edit flag that also drives the OK/Cancel buttons. The information tab fills its
 * read-only text area once, on first selection, from Database.getMainInfo. The constructor runs
 * jbInit to build the layout and then postInit to reset the edit state.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.SchemaList;
import app.catalog.Domain;
import app.ui.widgets.ActionTextArea;
import app.explorer.ConnectionSettings;
import app.explorer.BrowsePanel;
import app.explorer.MainWindow;
import app.rowset.IconRegistry;
import c8e.sysinfo.Database;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel for the system settings: connection, preferences and system information.
 */
public class SystemEditPanel extends EditPanel {

  /**
   * Becomes true after the first visit to the info tab, even if gathering the text threw, so the
   * report is collected at most once per panel.
   */
  boolean infoPanelInitialized = false;
  IconRegistry imageAccess = new IconRegistry();
  /**
   * Field initializers run in textual order, so imageAccess must stay declared above this line,
   * which reads it to load the splash image.
   */
  ImageIcon splashIcon = new ImageIcon(imageAccess.getSplashScreenImage(this));

  JTabbedPane tabs = new JTabbedPane();
  JPanel systemPanel = new JPanel();
  /**
   * Null until the connection tab is first selected or setDriver is called; ok and cancel skip it
   * while it is null.
   */
  ConnectionPanel connectionPanel;
  JPanel bottomPanel = new JPanel();
  OkCancelPanel okCancelPanel = new OkCancelPanel(this);
  BorderLayout borderLayout1 = new BorderLayout();
  BevelPanel bevelPanelOuter = new BevelPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  StatusBar statusBar1 = new StatusBar();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Null until the preferences tab is first selected or getAutoSave is called; ok and cancel skip
   * it while it is null.
   */
  PreferencesPanel preferencesPanel;
  JLabel jLabel1 = new JLabel();

  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane jSP_sysInfo = new JScrollPane();
  ActionTextArea jTA_sysInfo = new ActionTextArea();
  JPanel jPanel_info = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  /**
   * The placeholder tabs exist from jbInit so the tab strip is complete at once; the real
   * subpanels are added into their centers later.
   */
  JPanel dummyConnectionPanel = new JPanel();
  BorderLayout borderLayoutDummyConPanel = new BorderLayout();
  JPanel dummyPrefPanel = new JPanel();
  BorderLayout borderLayoutDummyPrefPanel = new BorderLayout();
  JPanel dummyInfoPanel = new JPanel();
  BorderLayout borderLayoutDummyInfoPanel = new BorderLayout();

  //----------------------------------------------------------------------------------------------
  /**
   * Set the domain, in this case a Schema, for this panel to edit.
   *
   * @param	newDomain			The new Domain which we want to edit.
   *
   */
  public void setDomain(Domain newDomain) {

    // A null domain only clears the field; any other domain must be a SchemaList or the cast below
    // throws.
    if (newDomain == null) {

      domain = null;

    } else {

      // The frame must be a MainWindow for the cast; when no frame is attached yet, the file menu
      // rebuild is skipped.
      MainWindow mainFrame = (MainWindow)getVisualDatabasePanel().getFrame();
      if (mainFrame != null) {

        mainFrame.rebuildFileMenu();

      }

      setSelectedSystem((SchemaList)newDomain);
		}
  }
  //----------------------------------------------------------------------------------------------
  public void jbInit() throws Exception
  {

  	// Add the layouts to the panels

  	this.setLayout(gridBagLayout1);
    bottomPanel.setLayout(gridBagLayout3);
    systemPanel.setLayout(borderLayout1);
    jPanel_info.setLayout(gridBagLayout2);
    bevelPanelOuter.setLayout(borderLayout3);

    jLabel1.setIcon(splashIcon);
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    dummyConnectionPanel.setLayout(borderLayoutDummyConPanel);
    dummyPrefPanel.setLayout(borderLayoutDummyPrefPanel);
    dummyInfoPanel.setLayout(borderLayoutDummyInfoPanel);

    // Tab changes drive the lazy creation of subpanels and the one-time loading of the info text
    // in tabs_stateChanged.
    tabs.addChangeListener(new javax.swing.event.ChangeListener() {

      public void stateChanged(ChangeEvent e) {

        tabs_stateChanged(e);

      }
    }
    );

    // Add everything to the panel.

    this.add(bevelPanelOuter, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 4, 0), 0, 0));

    bevelPanelOuter.add(tabs, BorderLayout.CENTER);
    bevelPanelOuter.add(bottomPanel, BorderLayout.SOUTH);
    this.setEnabled(true);
    // The order of these adds fixes the tab indices that help relies on: 0 system image, 1
    // connection, 2 preferences, 3 info.
    tabs.add(systemPanel, LocaleManager.getTextMessage("CV_Syst_665"));
    systemPanel.add(jLabel1, BorderLayout.CENTER);
    jTA_sysInfo.setEditable(false);
    tabs.add(dummyConnectionPanel, LocaleManager.getTextMessage("CV_Conn"));
    tabs.add(dummyPrefPanel, LocaleManager.getTextMessage("CV_Pref_668"));
    tabs.add(dummyInfoPanel, LocaleManager.getTextMessage("CV_Info"));
    dummyInfoPanel.add(jPanel_info, BorderLayout.CENTER);
    // The info text area fills grid row 1 of the info panel, taking all extra space inside
    // 10-pixel margins.
    jPanel_info.add(jSP_sysInfo, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    jSP_sysInfo.getViewport().add(jTA_sysInfo);
    bottomPanel.add(okCancelPanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
    ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.add(statusBar1, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    // Set certain attributes for the panels components.

    okCancelPanel.setPreferredSize(new Dimension(265, 30));
    bevelPanelOuter.setBevelOuter(2);
    bevelPanelOuter.setMargins(new Insets(4, 4, 4, 4));
    statusBar1.setBevelOuter(2);
    statusBar1.setMargins(new Insets(0, 4, 0, 4));
    statusBar1.setBevelInner(0);
    // The system tab needs no setup, since tabs_stateChanged acts only on the other three tabs.
    tabs.setSelectedIndex(0);

  }
  //----------------------------------------------------------------------------------------------
  public void postInit() {
  // Set the panel edits to false.
  	try
    {
      // Clears the edit flag on both the base panel and the OK/Cancel buttons once layout is
      // built; a failure is only printed.
      setEdits(false);
    }
    catch (Exception x)
    {
      x.printStackTrace();
    }
  }
  //----------------------------------------------------------------------------------------------
  /**
   * Apply the given driver prefix to the connection panel and save.
   */
  public void setDriver(String prefix) {

    // The connection panel is created here if the tab was never opened, so the prefix can be
    // applied; ok then saves every existing subpanel.
    if (connectionPanel == null) {

      connectionPanel = new ConnectionPanel(this);
      dummyConnectionPanel.add(connectionPanel, BorderLayout.CENTER);

    }

    connectionPanel.setPrefix(prefix);
    ok();

  }

  // Save the changes of the sub-panels.

  public boolean ok() {

    // Set the status bar text.

    statusBar1.setText(LocaleManager.getTextMessage("CV_Savi_670"));
    // We use this technique to make the status bar label paint so
    // the user can see that something is happening.
    statusBar1.paintImmediately(0, 0, statusBar1.getSize().width, statusBar1.getSize().height);
    statusBar1.repaint();

    // Only subpanels that were created are saved; a tab never opened contributes nothing.
    if (connectionPanel != null) {

      connectionPanel.ok();

    }

    if (preferencesPanel != null) {

      preferencesPanel.ok();

    }

    setEdits(false);

    // Set the status bar text to blank.

    statusBar1.setText("");

    // The result is true in every case, whatever the subpanels did.
    return true;

  }
  //----------------------------------------------------------------------------------------------
  public void cancel() {

    // The base class cancels first, then each existing subpanel discards its own changes, and the
    // edit flag is cleared.
    super.cancel();

    if (connectionPanel != null) {

      connectionPanel.cancel();

    }

    if (preferencesPanel != null) {

      preferencesPanel.cancel();

    }

    setEdits(false);

  }
  //----------------------------------------------------------------------------------------------
  public void setEdits(boolean edits) {

    // Keeps the inherited flag and the OK/Cancel panel in step, so the buttons reflect the edit
    // state.
    super.setEdits(edits);
  	okCancelPanel.setEdits(edits);

  }
  //----------------------------------------------------------------------------------------------
  public boolean getAutoSave() {

    // The preferences panel is created on demand so the auto-save setting can be read before the
    // tab is ever shown.
    if (preferencesPanel == null) {

      preferencesPanel = new PreferencesPanel(this);
      dummyPrefPanel.add(preferencesPanel, BorderLayout.CENTER);

    }

    return preferencesPanel.getAutoSave();

  }
  //----------------------------------------------------------------------------------------------
  public ConnectionSettings getConnectionSource() {

    // The connection settings belong to the owning browse panel, not to this editor.
    return getVisualDatabasePanel().getSettings();

  }
  //----------------------------------------------------------------------------------------------
  public void setSelectedSystem(SchemaList selectedSystem) {

    // Set the cursor.

    setCursorDefault(this.getVisualDatabasePanel(), statusBar1);

  }
  //----------------------------------------------------------------------------------------------
	/**
	 * Show Context Sensitive Help.
	 */
	public void help() {

		// Set the help context string key based on selected tab.

		String HelpContextKey = "";

		// The indices match the tab order set in jbInit. The chosen key is translated by
		// getHelpContextValueFromKey and shown through the frame, which must be a MainWindow.
		switch (tabs.getSelectedIndex()) {

			case 0:

				HelpContextKey = "SystemEditPanel.SystemPanel";
				break;

			case 1:

				HelpContextKey = "SystemEditPanel.ConnectionPanel";
				break;

			case 2:

				HelpContextKey = "SystemEditPanel.PreferencesPanel";
				break;

			case 3:

				HelpContextKey = "SystemEditPanel.SysInfoPanel";
				break;

		}

		// Lookup the help context string.

		String helpContextString = getHelpContextValueFromKey(HelpContextKey);

		// Show the help.

		((MainWindow)this.getFrame()).showHelp(helpContextString);

	}
	//----------------------------------------------------------------------------------------------
  void okButton_actionPerformed(ActionEvent e) {

  }
  //----------------------------------------------------------------------------------------------
  void getSysInfoText() {

    // The report is written through a PrintWriter into an in-memory byte buffer. The buffer's text
    // is then shown below a fixed command-line header line.
    ByteArrayOutputStream strOut = new ByteArrayOutputStream();
    PrintWriter writer = new PrintWriter(strOut);
    Database.getMainInfo(writer,true,false);
    jTA_sysInfo.setText("> java COM.telvarel.tools.sysinfo -l" + "\n" + strOut.toString());

  }
  //----------------------------------------------------------------------------------------------
  void tabs_stateChanged(ChangeEvent e) {

    // The selected tab is identified by comparing it with the placeholder panels added in jbInit.
    if (tabs.getSelectedComponent().equals(dummyInfoPanel)) {

      if (infoPanelInitialized == false) {

        // A wait cursor covers the gathering of the report. An exception is printed, the flag is
        // still set, and the default cursor is restored.
        waitCursor();

        try {

          getSysInfoText();

        } catch(Exception x) {

          x.printStackTrace();

        }

        infoPanelInitialized = true;
        defaultCursor();
      }

    } else if (tabs.getSelectedComponent().equals(dummyPrefPanel)) {

      // The same null check guards getAutoSave, so only one preferences panel is ever added to the
      // placeholder.
      if (preferencesPanel == null) {

        preferencesPanel = new PreferencesPanel(this);
        dummyPrefPanel.add(preferencesPanel, BorderLayout.CENTER);

      }

    } else if (tabs.getSelectedComponent().equals(dummyConnectionPanel)) {

      // The same null check guards setDriver, so only one connection panel is ever added to the
      // placeholder.
      if (connectionPanel == null) {

        connectionPanel = new ConnectionPanel(this);
        dummyConnectionPanel.add(connectionPanel, BorderLayout.CENTER);

      }

    }

  }

  /**
   * Create the panel by calling its superclass and
   * adding the components.
   *
   * @param	visualDatabasePanel				The parent of this panel.
   */
  //----------------------------------------------------------------------------------------------
  public SystemEditPanel(BrowsePanel visualDatabasePanel) {

    super(visualDatabasePanel);

    try {

      jbInit();
      // postInit runs only if jbInit finished; an exception from either is printed and leaves the
      // panel partly built.
      postInit();

    } catch(Exception x) {

      x.printStackTrace();

    }

  }
}
