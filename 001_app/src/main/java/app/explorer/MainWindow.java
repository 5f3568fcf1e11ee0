package app.explorer;

import COM.telvarel.ui.panel.CustomGlassPane;

import app.dialogs.AboutDialog;
import app.dialogs.MessageDialogs;
import c8e.e.LocaleManager;
import app.rowset.IconRegistry;

import com.borland.jbcl.control.BevelPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
    The main frame of the database viewer interface.
 */

public class MainWindow extends JFrame {

	static Object sharedLock = null;
	/**
	 * Starts at one for the first window.
	 */
	public  static int  openWindowCount = 1;
	
	ConnectionSettings          context;

	// Text edit menu support.

	Vector              editMenuItems;
	Hashtable           savedMenuItems = new Hashtable();
	JTextComponent      focusedText;
	EmptyBorder emptyBorder1 = new EmptyBorder(0, 0, 0, 0);
	BorderLayout borderLayout1 = new BorderLayout();
	BevelPanel bevelPanel1 = new BevelPanel();
	public BrowsePanel workspace;
	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem exitItem = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem cutItem = new JMenuItem();
	JMenu helpMenu = new JMenu();
	JMenuItem aboutItem = new JMenuItem();
	BorderLayout panelLayout = new BorderLayout();
	JMenuItem openItem = new JMenuItem();
	JMenuItem openNetworkItem = new JMenuItem();
	JMenu viewMenu = new JMenu();
	JCheckBoxMenuItem systemTablesItem = new JCheckBoxMenuItem();
	JCheckBoxMenuItem systemStorageItem = new JCheckBoxMenuItem();
	JCheckBoxMenuItem localDataItem = new JCheckBoxMenuItem();
	JMenuItem helpItem = new JMenuItem();
	JMenuItem copyItem = new JMenuItem();
	JMenuItem pasteItem = new JMenuItem();
	JMenuItem deleteItem = new JMenuItem();
	JMenuItem selectAllItem = new JMenuItem();
	JMenuItem closeItem = new JMenuItem();
	JMenu newMenu = new JMenu();
	JMenuItem exportItem = new JMenuItem();
	JMenuItem newWindowItem = new JMenuItem();
	JCheckBoxMenuItem docViewItem = new JCheckBoxMenuItem();
	CustomGlassPane cgp = new CustomGlassPane();


	/**
	 * Refresh the workspace.
	 */

	public void refreshWorkspace() {
		workspace.repaintTree();
	}

	/**
	 * Handle the close command.
	 */

	public void closeWindow() {
		try {
			// A workspace that cannot commit its pending edits vetoes the close, so the window
			// stays open.
			if (isWorkspaceLocked())
				return;

			// openWindowCount is shared by every window in this VM. Only the last one stops the
			// engine and exits the process; any other window just disposes itself and leaves the
			// engine running.
			if (openWindowCount != 1) {
				openWindowCount--;
				dispose();
			} else {
				workspace.stopEngine();
				System.exit(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize our components.  This method is called only
	 * by our own constructor.
	 */

	public void initComponents() throws Exception {
		// The custom glass pane is installed before any other content is added.
		this.setGlassPane(cgp);
		this.getContentPane().setLayout(borderLayout1);
		this.setSize(new Dimension(650, 510));
		this.setTitle( AppSupport.getProductName() );
		bevelPanel1.setBevelInner(0);
		menuBar.setBorder(emptyBorder1);
		this.addWindowListener(new MainWindowListener(this));
		bevelPanel1.setLayout(panelLayout);
		this.getContentPane().add(bevelPanel1, BorderLayout.CENTER);
		bevelPanel1.add(workspace, BorderLayout.CENTER);
		fileMenu.setLabel(LocaleManager.getTextMessage("CV_File_0"));
		exitItem.setLabel(LocaleManager.getTextMessage("CV_Exit"));
		exitItem.addActionListener(new ViewActionListener(this));
		editMenu.setLabel(LocaleManager.getTextMessage("CV_Edit"));
		cutItem.setLabel(LocaleManager.getTextMessage("CV_Cut"));
		cutItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onCutAction(e);
				}
		});
		helpMenu.setLabel(LocaleManager.getTextMessage("CV_Help"));

		String appName = AppSupport.getProductName();
		aboutItem.setLabel(LocaleManager.getTextMessage("CV_Abou0",appName));

		openItem.setLabel(LocaleManager.getTextMessage("CV_Open_0"));
		openNetworkItem.setLabel(LocaleManager.getTextMessage("CV_OpenByName_0"));
		openNetworkItem.addActionListener(new OpenByNameListener(this));
		viewMenu.setLabel(LocaleManager.getTextMessage("CV_View_0"));
		systemTablesItem.setLabel(LocaleManager.getTextMessage("CV_SystTabl"));
		systemStorageItem.setLabel(LocaleManager.getTextMessage("CV_SystStorStat"));
		localDataItem.setLabel(LocaleManager.getTextMessage("CV_LocaDataRepr"));
		helpItem.setLabel(LocaleManager.getTextMessage("CV_Help_11",appName));

		copyItem.setLabel(LocaleManager.getTextMessage("CV_Copy"));
		copyItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onCopyAction(e);
				}
		});
		pasteItem.setLabel(LocaleManager.getTextMessage("CV_Past"));
		pasteItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onPasteAction(e);
				}
		});
		deleteItem.setLabel(LocaleManager.getTextMessage("CV_Delet"));
		deleteItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onDeleteAction(e);
				}
		});
		selectAllItem.setLabel(LocaleManager.getTextMessage("CV_SeleAll"));
		selectAllItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onSelectAllAction(e);
				}
		});
		closeItem.setLabel(LocaleManager.getTextMessage("CV_Clos"));
		exportItem.setLabel(LocaleManager.getTextMessage("CV_Data"));
		exportItem.addActionListener(new EditActionListener(this));
		newWindowItem.setLabel(LocaleManager.getTextMessage("CV_Wind"));
		docViewItem.setLabel(LocaleManager.getTextMessage("CV_DetaOnly"));
		docViewItem.addItemListener(new DetailsOnlyListener(this));
		newWindowItem.addActionListener(new WindowMenuListener(this));
		newMenu.setLabel(LocaleManager.getTextMessage("CV_New"));
		closeItem.addActionListener(new ExitActionListener(this));
		systemTablesItem.addItemListener(new FilterItemListener(this));
		systemStorageItem.addItemListener(new SystemStorageListener(this));
		localDataItem.addItemListener(new SelectionItemListener(this));
		openItem.addActionListener(new OpenListener(this));
		helpItem.addActionListener(new HelpListener(this));
		setJMenuBar(menuBar);
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(viewMenu);
		menuBar.add(helpMenu);
		editMenu.add(cutItem);
		editMenu.add(copyItem);
		editMenu.add(pasteItem);
		editMenu.add(deleteItem);
		editMenu.add(selectAllItem);
		aboutItem.addActionListener(new RunActionListener(this));
		helpMenu.add(helpItem);
		helpMenu.addSeparator();
		helpMenu.add(aboutItem);
		fileMenu.add(newMenu);
		fileMenu.add(openItem);
		fileMenu.add(openNetworkItem);
		fileMenu.add(closeItem);
		viewMenu.add(systemTablesItem);
		viewMenu.add(systemStorageItem);
		viewMenu.addSeparator();
		viewMenu.add(localDataItem);
		viewMenu.addSeparator();
		viewMenu.add(docViewItem);
		newMenu.add(exportItem);
		newMenu.add(newWindowItem);
	}

	/**
	 * Handle the create database command.
	 */

	public void newDatabase() {
		if (isWorkspaceLocked())
			return;

		workspace.createNewDatabase();
		refreshMenus();
	}

	/**
	 * Tell the workspace to stop any queries and get any pending edits
	 * committed.
	 * 
	 * @return  true if workspace is locked (i.e. couldn't commit edits).
	 */

	private boolean isWorkspaceLocked() {
		// Every guarded command stops any running query first, even when the edits then fail to
		// commit and the command is abandoned.
		workspace.stopQuery();
		return !workspace.confirmPendingEdits();
	}

	/**
	 * Open a list of given files.
	 * 
	 * @param args list of files to open
	 */

	public void openFiles(String args[]) {
		// Each file takes its own lock check. While the workspace stays locked, every file is
		// skipped, but the loop still runs to the end.
		for (int i = 0; i < args.length; i++)
			openFile( args[i] );
	}

	/**
	 * Open a file into the notebook.  This method is public
	 * because it may be needed by other viewers' interfaces.
	 * 
	 * @param fileName  name of file to open
	 */

	public void openFile(String fileName) {
		if (isWorkspaceLocked())
			return;

		workspace.openDatabase(fileName, "");
		refreshMenus();
	}

	/**
	 * Refresh the menus.
	 */

	public void refreshMenus() {
		restoreMenus();
	}

	/**
	 * Handle the close database command.
	 */

	public void closeDatabase() {
		if (isWorkspaceLocked())
			return;

		workspace.closeDatabase();
		refreshMenus();
	}

	/**
	 * Tell workspace to refresh all nodes.
	 */

	public void createDatabase() {
		if (isWorkspaceLocked())
			return;

		workspace.refreshAllDatabases();
		refreshMenus();
	}

	/**
	 * Open the connection dialog.
	 */

	public void exportDocument() {
		if (isWorkspaceLocked())
			return;

		workspace.showConnectDialog();
		refreshMenus();
	}

	/**
	 * Tell workspace to run an SQL script.
	 */

	public void runScript() {
		if (isWorkspaceLocked())
			return;

		workspace.newDatabase();
		refreshMenus();
	}

	/**
	 * Handle the server menu's new window command.
	 */
	
	public void openNewWindow()	{
		if (isWorkspaceLocked())
			return;

		// Counted before the new window is started, so a close in either window sees that another
		// one is still open.
		openWindowCount++;
		workspace.closeConnection();

		// The new window is started through the applet entry point with the names of the databases
		// open here. This window's connection was closed just before.
		DatabaseApplet.main( workspace.getOpenDatabaseNameArray());
		workspace.updateMenus();
	}

	/**
	 * Open a list of recently opened items.
	 * 
	 * @param recentItems list of recent items
	 */

	public void openRecentItems(Vector recentItems) {
		if (isWorkspaceLocked())
			return;

		workspace.addDatabases(recentItems);
		refreshMenus();
	}

	/**
	 * Toggle the system-tables visibility.
	 */

	public void setSystemTablesVisible() {
		if (isWorkspaceLocked())
			return;

		workspace.setShowInternal(systemTablesItem.getState());

		refreshMenus();
	}

	
	/**
	 * Toggle the system-storage visibility.
	 */

	public void setSystemStorageVisible() {
		if (isWorkspaceLocked())
			return;

		workspace.setReadOnlyMode( systemStorageItem.getState());

		refreshMenus();
	}
	
	
	
	/**
	 * Toggle the local data representation.
	 */

	public void setLocalDataVisible() {
		if (isWorkspaceLocked())
			return;

		workspace.setConvertMode(localDataItem.getState());
		refreshMenus();
	}

	/**
	 * Show HTML help index in browser frame.
	 */

	private void showHelpIndex() {
		if (isWorkspaceLocked())
			return;

		launchHelp(this, AppSupport.getHelpUrl(2));
		refreshMenus();
	}

	/**
	 * Show HTML help page in browser frame.
	 */

	public void showHelp(String helpTopic) {
		showHelp(this, helpTopic);
	}

	/**
	 * Show HTML help page in given frame.
	 * 
	 * @param window frame in which to show help
	 * @param helpTopic topic to show
	 */

	public static void showHelp(Frame window, String helpTopic)	{
		launchHelp(window, AppSupport.getOnlineHelpUrl(helpTopic));
	}

	/**
	 * Launch HTML help topic on a window frame.
	 * 
	 * @param helpFrame frame on which to display help
	 * @param url url to display
	 */

	private static void launchHelp(Frame helpFrame, URL url) {
		// With no help URL, the user gets an error dialog and nothing is launched.
		if (url == null) {
			MessageDialogs.showMessage(helpFrame, LocaleManager.getTextMessage("CV_CanTAcceHelp"), LocaleManager.getTextMessage("CV_Erro_24"));
			return;
		}

		// On Windows with a custom browser defined, try running the
		// custom browser with the given url.  Else, show the url in
		// our own HTML viewer.

		String cmd = AppSupport.getBrowserPath();

		// The built-in viewer is used on every platform other than Windows, and on Windows when no
		// browser command is configured.
		if (System.getProperty("os.name").toUpperCase().indexOf("WIN") == -1
		||  cmd == null || cmd.equals(""))
			showHtmlViewer(helpFrame, url);
		else
			launchExternalBrowser(helpFrame, cmd, url);
	}

	/**
	 * Show an HTML page in our simple HTML viewer.
	 * 
	 * @param htmlFrame frame in which to show page
	 * @param url url to show
	 */

	private static void showHtmlViewer(Frame htmlFrame, URL url) {
		HelpBrowserFrame helpFrame;

		helpFrame = new HelpBrowserFrame(htmlFrame, LocaleManager.getTextMessage("CV_View_23"), url);
		helpFrame.validate();
		helpFrame.setSize(638, 478);
		helpFrame.setVisible(true);
	}

	/**
	 * Launch an external browser on the given frame.
	 * 
	 * @param htmlFrame frame in which to show the page
	 * @param browser browser to run
	 * @param url url to show
	 */

	private static void launchExternalBrowser(Frame htmlFrame, String browser, URL url) {
		String u, myCmd;

		u = url.toString();
		// Drops the first five characters of the URL text, which for a "file:" URL is the scheme
		// and colon: "file:/docs/index.html" becomes "/docs/index.html" before it is appended to
		// the browser command.
		u = u.substring(5, u.length());
		myCmd = browser + " " + u;
		execCommand(htmlFrame, myCmd);
	}

	/**
	 * Show online documentation.
	 */

	private void showDocumentation() {
		if (isWorkspaceLocked())
			return;

		URL docUrl = AppSupport.getHelpUrl(1);

		if (docUrl == null) {
			MessageDialogs.showMessage(this,
				LocaleManager.getTextMessage("CV_CanTAcceTheDocu"),
				LocaleManager.getTextMessage("CV_Erro_24"));
		} else {
			HelpBrowserFrame helpFrame;

			helpFrame = new HelpBrowserFrame(this, LocaleManager.getTextMessage("CV_View_25"), docUrl);
			helpFrame.validate();
			helpFrame.setSize(638, 478);
			helpFrame.setVisible(true);
		}

		refreshMenus();
	}

	private void initialize() {
		IconRegistry.centerComponent(this);
		// The list must be filled before resetEditMenu walks it.
		collectEditItems();
		resetEditMenu();
		rebuildFileMenu();
	}

	/**
	 * Gathers all the various edit items into an array so that
	 * they can be enabled or disabled all at once.
	 */

	private void collectEditItems() {
		editMenuItems = new Vector();
		editMenuItems.addElement(cutItem);
		editMenuItems.addElement(copyItem);
		editMenuItems.addElement(pasteItem);
		editMenuItems.addElement(deleteItem);
		editMenuItems.addElement(selectAllItem);
	}

	/**
	 * Clear all the items from the edit menu, leaving only
	 * the edit items that belong there.
	 */

	public void resetEditMenu() {
		// Rebuilds the menu from editMenuItems, so the order there is the menu order.
		editMenu.removeAll();

		for (Enumeration e = editMenuItems.elements(); e.hasMoreElements();) {
			JMenuItem mi = (JMenuItem)e.nextElement();
			// All edit items start disabled until a text component gains focus.
			mi.setEnabled(false);
			editMenu.add(mi);
		}
	}

	public void onTextFocus(JTextComponent tc) {
		focusedText = tc;

		// Copy and select-all stay available on a disabled text component. Cut, paste and delete,
		// which change the text, do not.
		boolean focused = tc.isEnabled();

		cutItem.setEnabled(focused);
		copyItem.setEnabled(true);
		pasteItem.setEnabled(focused);
		deleteItem.setEnabled(focused);
		selectAllItem.setEnabled(true);
	}

	public void onTextBlur() {
		focusedText = null;
		cutItem.setEnabled(false);
		copyItem.setEnabled(false);
		pasteItem.setEnabled(false);
		deleteItem.setEnabled(false);
		selectAllItem.setEnabled(false);
	}



	/**
	 * Get the edit menu.
	 * 
	 * @return the edit menu object.
	 */

	public JMenu getEditMenu() {
		return editMenu;
	}

	/**
	 * Get the edit menu items collection.
	 * 
	 * @return the edit menu items.
	 */

	public Vector getEditMenuItems() {
		return editMenuItems;
	}

	/**
	 * Show the about dialog.
	 */

	public void showAboutDialog() {
		if (isWorkspaceLocked())
			return;

		String appName = AppSupport.getProductName();
		AboutDialog dlg = new AboutDialog(this, LocaleManager.getTextMessage("CV_Abou0_26",appName), true);
		Dimension frmSize = getSize();
		Point loc = getLocation();
		Dimension dlgSize = dlg.getSize();

		// Centers the dialog over this frame. For example, a 650x510 frame at (100,50) and a
		// 300x200 dialog give (275,205). A dialog larger than the frame lands above or left of its
		// origin.
		dlg.setLocation(((frmSize.width - dlgSize.width) / 2) + loc.x,
						((frmSize.height - dlgSize.height) / 2) + loc.y);
		// The dialog is modal, so the menus are refreshed only after it is closed.
		dlg.show();

		refreshMenus();
	}

	/**
	 * Save the menus in a collection for later restoration.
	 * This method only saves the menus the first time it is called.
	 */

	public void saveMenus() {
		// A non-empty table means the menus are already saved. Saving again would record the
		// now-empty menus and lose the real items.
		if (savedMenuItems.size() > 0)
			return;

		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			Vector menuItems = new Vector();

			for (int j = 0; j < menu.getItemCount(); j++) {
				menuItems.addElement(menu.getItem(j));
			}

			menu.removeAll();
			savedMenuItems.put(menu, menuItems);
		}
	}

	/**
	 * Restore the menus that were removed by a previous call
	 * to saveMenus();
	 */

	public void restoreMenus() {
		// Nothing saved means nothing to restore. refreshMenus then does nothing at all, and the
		// file menu is not rebuilt either.
		if (savedMenuItems.size() == 0)
			return;

		// Every menu on the bar must have been present when saveMenus ran. A menu added since has
		// no entry in the table.
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			Vector menuItems = (Vector)savedMenuItems.get(menu);

			for (int j = 0; j < menuItems.size(); j++) {
				menu.add(((JMenuItem)menuItems.elementAt(j)));
			}
		}

		// A fresh table lets the next saveMenus call save again.
		savedMenuItems = new Hashtable();
		// The restored file menu is replaced here so that the recent-file list and the close
		// item's state are current.
		rebuildFileMenu();
	}

	/**
	 * Update the viewer's application mode, such as details only mode.
	 */

	public void updateDetailsMode() {
		// Checked means details only, so the tree panel is hidden.
		if (docViewItem.getState()){
			workspace.hideTreePanel();
		} else {
			workspace.showTreePanel();
		}
	}

	/**
	 * Returns the quickie indication of whether a JPopupMenu is
	 * currently visible.  This method is not guaranteed.  If
	 * the Sun implementation of JPopupMenu changes,
	 * this method will probably fail.
	 */

	public boolean isPopupMenuShowing() {
		boolean result = false;

		// We simply check the components of the layered pane
		// to see if the JPopupMenu$JPanelPopup panel is present.
		// If it is, then there's currently a popup menu showing.

		Component[] c = getLayeredPane().getComponents();

		// Any matching child marks a popup as showing. The whole array is scanned without stopping
		// at the first match.
		for (int i = 0; i < c.length; i++) {
			if (c[i].getClass().getName().equals("javax.swing.JPopupMenu$JPanelPopup"))
				result = true;
		}

		return result;
	}

	/**
	 * Rebuilds the file menu that appears in the interface.
	 */

	public void rebuildFileMenu() {
		fileMenu.removeAll();

		fileMenu.add(newMenu);
		fileMenu.add(openItem);
		fileMenu.add(openNetworkItem);
		fileMenu.add(closeItem);
        // Close is disabled while the system node is selected in the workspace.
        closeItem.setEnabled( ! workspace.isSystemSelected());

        JMenuItem item = null;

		fileMenu.addSeparator();

		try {
			Vector items = AppSupport.getStartNames();

			for (Enumeration e = items.elements(); e.hasMoreElements();) {
				String i = (String)e.nextElement();
				// With no action command set, Swing reports the item text as the action command,
				// so the recent-file name travels with the event.
				item = new JMenuItem(i);
				fileMenu.add(item);
				item.addActionListener(new CloseActionListener(this));
			}

			// The second separator is added only when there are recent files, which keeps two
			// separators from sitting next to each other.
			if (items.size() > 0) {
				fileMenu.addSeparator();
			}

			fileMenu.add(exitItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//================================================================
	// Event handlers
	//================================================================

	void onWindowClosing(WindowEvent e) {
		closeWindow();
	}

	void onExitAction(ActionEvent e) {
		closeWindow();
	}

	private static void execCommand(Frame context, String cmdLine) {
		try {
			// A failure to start the command is reported only as a message dialog.
			Runtime.getRuntime().exec(cmdLine);
		} catch(Exception e) {
			MessageDialogs.showMessage(context, LocaleManager.getTextMessage("CV_NotAvai"), LocaleManager.getTextMessage("CV_Message"));
		}
	}

	void onDocumentationAction(ActionEvent e) {
		showDocumentation();
	}

	void onAboutAction(ActionEvent e) {
		showAboutDialog();
	}

	void onNewDatabaseAction(ActionEvent e) {
		newDatabase();
	}

	void onRecentFileAction(ActionEvent e) {
		openFile(e.getActionCommand());
	}

	void onExportAction(ActionEvent e) {
		exportDocument();
	}

	void onSystemTablesToggled(ItemEvent e) {
		setSystemTablesVisible();
	}

	void onSystemStorageToggled(ItemEvent e) {
		setSystemStorageVisible();
	}

	void onLocalDataToggled(ItemEvent e) {
		setLocalDataVisible();
	}

	void onHelpIndexAction(ActionEvent e) {
		showHelpIndex();
	}

	void onCloseDatabaseAction(ActionEvent e) {
		closeDatabase();
	}

	void onNewWindowAction(ActionEvent e) {
		openNewWindow();
	}

	void onRunScriptAction(ActionEvent e) {
		runScript();
	}

	void onDetailsOnlyToggled(ItemEvent ie) {
		updateDetailsMode();
	}

	void onCutAction(ActionEvent e) {
		// focusedText is set only between onTextFocus and onTextBlur. The edit items are disabled
		// outside that span, which keeps these handlers from running on null.
		focusedText.cut();
	}

	void onCopyAction(ActionEvent e) {
		focusedText.copy();
	}

	void onPasteAction(ActionEvent e) {
		focusedText.paste();
	}

	void onDeleteAction(ActionEvent e) {
		// Deleting replaces the selection with nothing and leaves the clipboard untouched.
		focusedText.replaceSelection("");
	}

	void onSelectAllAction(ActionEvent e) {
		focusedText.selectAll();
	}

	/**
	 * Construct an instance of the main frame.
	 */

	public MainWindow(ConnectionSettings ac) {
		super();

		// Closing goes through the window listener to closeWindow, which may refuse. Without this
		// setting Swing would hide the frame even when the close was vetoed.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.context = ac;
		// The workspace must exist before initComponents, which places it in the panel, and before
		// initialize, which reads its selection.
		this.workspace = new BrowsePanel(ac);
		try {
			initComponents();
			initialize();
		} catch (Exception e) {
			// A failure here leaves the frame partly built but still constructed.
			e.printStackTrace();
		}
	}
}
