/*
 * Runs the main window's open, create, close and shutdown actions against databases created under
 * a temporary directory. start() builds and shows a new MainWindow before each test and skips the
 * test without a display. Clicks go through Gui.click, which returns at once, so a test can then
 * wait with Gui.window for the dialog the click opens. await() then polls opened() until the
 * browser lists the expected path. close() disposes every frame, shuts the engine down, and
 * deletes the settings file only if the test created it.
 */
package app.explorer;

import static app.explorer.Gui.await;
import static app.explorer.Gui.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.catalog.DbContainer;
import app.dialogs.CloudscapeFrame;
import app.dialogs.ExceptionDialog;
import app.dialogs.NewDatabaseDialog;
import app.dialogs.PasswordDialog;
import app.rowset.CatalogConnection;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opening, creating, closing and shutting down databases in the browser's main window. */
class OpenCloseDatabaseTest
{
	@TempDir
	Path dir;

	/** The browser writes its settings into the working directory. */
	final File settings = new File(AppSupport.getPropertiesFileName());
	final boolean existed = settings.exists();

	MainWindow window;
	BrowsePanel browser;

	@BeforeEach
	void start() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		Gui.start();
		window = new MainWindow(new ConnectionSettings(true));
		window.setVisible(true);
		browser = window.workspace;
	}

	/**
	 * Returns the database's path. Any attributes must start with ';', since they are appended
	 * right after create=true.
	 */
	String create(String name, String attributes) throws Exception
	{
		String path = dir.resolve(name).toString();
		DriverManager.getConnection("jdbc:cloudscape:" + path + ";create=true" + attributes).close();
		return path;
	}

	/**
	 * Looks only at the first open database, and gives null when none is open.
	 */
	String opened()
	{
		return browser.openDatabases.isEmpty() ? null : ((DbContainer) browser.openDatabases.elementAt(0)).getName();
	}

	@Test
	void opensADatabaseByName() throws Exception
	{
		String name = create("byname", "");
		click(window.openNetworkItem);
		CloudscapeFrame dialog = Gui.window(CloudscapeFrame.class);
		// The first text field in the dialog takes the database path.
		Gui.find(dialog, JTextField.class, f -> true).setText(name);
		click(Gui.button(dialog, "CV_Ok"));
		await(() -> name.equals(opened()));
	}

	/**
	 * Finds the file-menu item whose text is exactly the given path, or null if there is none.
	 */
	JMenuItem recent(String name)
	{
		for (Component c : window.fileMenu.getMenuComponents())
			if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
		return null;
	}

	@Test
	void reopensFromTheRecentListWhichDropsANameWhoseDirectoryIsGone() throws Exception
	{
		String name = create("recent", "");
		String gone = dir.resolve("gone").toString();
		AppSupport.pushStartName(gone);
		AppSupport.pushStartName(name);
		// Rebuilt so that the two pushed names appear as menu items.
		SwingUtilities.invokeAndWait(window::rebuildFileMenu);

		click(recent(name));
		await(() -> name.equals(opened()));
		click(recent(gone));
		// Opening the missing directory shows an error dialog. The test then expects the name to
		// be gone from both the stored start names and the menu.
		Gui.window(ExceptionDialog.class).dispose();
		assertFalse(AppSupport.getStartNames().contains(gone));
		assertEquals(null, recent(gone));
	}

	@Test
	void anEncryptedDatabaseAsksForItsBootPassword() throws Exception
	{
		String name = create("secret", ";dataEncryption=true;bootPassword=abc12345");
		try
		{
			// After a shutdown, the next open has to boot the database again, which needs the boot
			// password. The exception thrown by the shutdown call is ignored.
			DriverManager.getConnection("jdbc:cloudscape:" + name + ";shutdown=true");
		}
		catch (SQLException down)
		{
		}
		// invokeLater is used because the open waits on the password dialog and must not block the
		// test thread.
		SwingUtilities.invokeLater(() -> browser.openDatabase(name, ""));
		PasswordDialog ask = Gui.window(PasswordDialog.class);
		// Nothing may be open while the password is still being asked for.
		assertEquals(null, opened());
		Gui.find(ask, JPasswordField.class, f -> true).setText("abc12345");
		click(Gui.button(ask, "CV_Ok"));
		await(() -> name.equals(opened()));
	}

	@Test
	void createsADatabaseWithANameAndALocale() throws Exception
	{
		String name = dir.resolve("created").toString();
		// The item held in exportItem opens the new-database dialog.
		click(window.exportItem);
		NewDatabaseDialog dialog = Gui.window(NewDatabaseDialog.class);
		// The first enabled text field takes the path of the new database.
		Gui.find(dialog, JTextField.class, JTextField::isEnabled).setText(name);
		// The combo box picked is the one that is showing once tab index 2 is selected.
		SwingUtilities.invokeAndWait(() -> Gui.find(dialog, JTabbedPane.class, t -> true).setSelectedIndex(2));
		SwingUtilities.invokeAndWait(() -> Gui.find(dialog, JComboBox.class, JComboBox::isShowing).setSelectedItem(Locale.GERMANY));
		click(Gui.button(dialog, "CV_Ok"));
		await(() -> name.equals(opened()));
		DbContainer db = (DbContainer) browser.openDatabases.elementAt(0);
		// Locale.GERMANY is stored under the name de_DE.
		assertEquals("de_DE", db.getEngine().getDatabaseProperty("cloudscape.database.locale"));
	}

	@Test
	void closesTheSelectedDatabase() throws Exception
	{
		String name = create("closed", "");
		SwingUtilities.invokeAndWait(() -> browser.openDatabase(name, ""));
		// Captured before the close, so it can be checked after the browser has let go of it.
		Connection connection = ((DbContainer) browser.openDatabases.elementAt(0)).getEngine().getActiveConnection();
		SwingUtilities.invokeAndWait(window.closeItem::doClick);
		assertEquals(null, opened());
		// The closed database must leave no node under the tree root.
		assertEquals(0, browser.treeContainer.getRoot().getChildren().length);
		assertTrue(connection.isClosed());
	}

	@Test
	void aShutDownDatabaseLeavesItsFilesFreeForAnotherConnection() throws Exception
	{
		String name = create("shut", "");
		// The test's own connection stays open throughout. Unlocked files after the shutdown
		// therefore show that the database was shut down, not just the browser's connection
		// closed.
		try (Connection other = DriverManager.getConnection("jdbc:cloudscape:" + name))
		{
			SwingUtilities.invokeAndWait(() -> browser.openDatabase(name, ""));
			click((JMenuItem) Gui.button(browser.getContextMenu(), "CV_ShutdownDB"));
			// The first showing dialog is the shutdown confirmation, answered with Yes.
			click(Gui.button(Gui.window(JDialog.class), "CV_Yes"));
			await(() -> opened() == null);
			assertTrue(Gui.filesFree(dir.resolve("shut")));
		}
	}

	@AfterEach
	void close()
	{
		for (Frame f : Frame.getFrames())
			f.dispose();
		CatalogConnection.shutdownEngine();
		if (!existed)
			settings.delete();
	}
}
