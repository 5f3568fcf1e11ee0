/*
 * Opens a new database holding table T, either in a bare BrowsePanel or in a shown MainWindow, and
 * checks what the browser shows: system tables toggled in the Tables folder, the tree hidden and
 * shown by the details-only item, a second window opened by New Window, and a help button
 * resolving to a page under the help directory. The exit test replaces the security manager so
 * that Exit's System.exit is caught and its status recorded, then checks that the database files
 * are unlocked. close() restores System.err and the window count, disposes every frame, shuts the
 * engine down, and removes only files the test created.
 */
package app.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.catalog.DbContainer;
import app.catalog.Domain;
import app.rowset.CatalogConnection;
import com.borland.jbcl.model.GraphLocation;
import com.objectspace.jgl.Pair;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.security.Permission;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What the browser shows of an open database, its windows and its help; and the step before Exit ends the JVM. */
class BrowserViewTest
{
	@TempDir
	Path dir;

	/** The browser writes its settings and log into the working directory. */
	final File[] written = { new File(AppSupport.getPropertiesFileName()), new File(AppSupport.getLogFileName()) };
	final boolean[] existed = { written[0].exists(), written[1].exists() };
	/**
	 * Captured at construction so that close() can undo any redirection.
	 */
	final PrintStream err = System.err;

	String name;

	/** A new database with table T, open in a browser built as the main window builds it, or in the main window. */
	BrowsePanel open(boolean window) throws Exception
	{
		// Gui.start() loads the message texts and the driver, and sets the settings the browser
		// reads.
		Gui.start();
		name = dir.resolve("db").toString();
		try (Connection c = DriverManager.getConnection("jdbc:cloudscape:" + name + ";create=true"))
		{
			c.createStatement().execute("CREATE TABLE T (A INT)");
		}
		BrowsePanel browser;
		if (window)
		{
			// The assumption is checked here, so only tests that ask for a window are skipped
			// without a display.
			Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
			MainWindow main = new MainWindow(new ConnectionSettings(true));
			main.setVisible(true);
			browser = main.workspace;
		}
		else
			browser = new BrowsePanel(new ConnectionSettings(true));
		// An effectively final copy, so the lambda can capture the browser.
		BrowsePanel b = browser;
		// invokeAndWait runs the open on the event thread and returns only when it has finished.
		SwingUtilities.invokeAndWait(() -> b.openDatabase(name, ""));
		return browser;
	}

	static List<String> tablesFolder(BrowsePanel browser) throws Exception
	{
		GraphLocation folder = browser.locationOf(browser.getFirstOpenDatabase().getTablesFolder());
		// The folder is expanded on the event thread before its children are read, because the
		// method reads the children only after this expansion.
		SwingUtilities.invokeAndWait(() -> browser.treeView.expand(folder));
		List<String> names = new ArrayList<>();
		for (GraphLocation child : folder.getChildren())
			names.add(((Domain) ((Pair) browser.treeContainer.get(child)).second).getName());
		return names;
	}

	@Test
	void systemTablesAreShownAndHiddenInTheTablesFolder() throws Exception
	{
		BrowsePanel browser = open(false);
		assertEquals(List.of("T"), tablesFolder(browser));
		SwingUtilities.invokeAndWait(() -> browser.setShowInternal(true));
		// containsAll is used instead of equality because more system tables than these two are
		// listed.
		assertTrue(tablesFolder(browser).containsAll(List.of("T", "SYSTABLES", "SYSCOLUMNS")), tablesFolder(browser).toString());
		SwingUtilities.invokeAndWait(() -> browser.setShowInternal(false));
		assertEquals(List.of("T"), tablesFolder(browser));
	}

	@Test
	void detailsOnlyHidesAndShowsTheTree() throws Exception
	{
		BrowsePanel browser = open(true);
		MainWindow window = (MainWindow) browser.getFrame();
		// The same item is clicked twice: once to hide the tree panel and once to show it again.
		SwingUtilities.invokeAndWait(window.docViewItem::doClick);
		assertFalse(browser.treePanel.isShowing());
		SwingUtilities.invokeAndWait(window.docViewItem::doClick);
		assertTrue(browser.treePanel.isShowing());
	}

	@Test
	void newWindowOpensTheSameDatabasesInASecondWindow() throws Exception
	{
		BrowsePanel browser = open(true);
		SwingUtilities.invokeAndWait(((MainWindow) browser.getFrame()).newWindowItem::doClick);
		MainWindow second = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof MainWindow && f.isShowing() && f != browser.getFrame())
				second = (MainWindow) f;
		assertNotNull(second, "second window");
		// openWindowCount is static, so close() sets it back to 1 for the next test.
		assertEquals(2, MainWindow.openWindowCount);
		assertEquals(name, ((DbContainer) second.workspace.openDatabases.elementAt(0)).getName());
	}

	@Test
	void aPanelsHelpTopicIsAShippedHelpPage() throws Exception
	{
		BrowsePanel browser = open(true);
		// A relative path, resolved against the working directory.
		File help = new File("001_app/src/main/resources/help");
		AppSupport.getProperties().setProperty("SolbeTix.helpLocation", help.getAbsolutePath());
		// Restored in finally, so no security manager set while help is shown outlives this test.
		SecurityManager manager = System.getSecurityManager();
		try
		{
			SwingUtilities.invokeAndWait(Gui.button(browser.getDatabasePanel(), "CV_Help_877")::doClick);
			// The help frame's start URL is turned into a File, so it can be compared with the
			// expected absolute file.
			File page = new File(Gui.window(HelpBrowserFrame.class).startUrl.getPath());
			assertEquals(new File(help, "doc/onlinehelp/database.htm").getAbsoluteFile(), page);
			assertTrue(page.isFile());
		}
		finally
		{
			System.setSecurityManager(manager);
			AppSupport.getProperties().remove("SolbeTix.helpLocation");
		}
	}

	@Test
	void exitShutsTheEngineDownBeforeTheJvmEnds() throws Exception
	{
		BrowsePanel browser = open(true);
		// -1 means checkExit was never reached.
		int[] exit = { -1 };
		SecurityManager manager = System.getSecurityManager();
		// A second connection stays open while Exit runs. Finding the files unlocked afterwards
		// therefore means more than the browser's own connection was closed.
		try (Connection other = DriverManager.getConnection("jdbc:cloudscape:" + name))
		{
			System.setSecurityManager(new SecurityManager()
			{
				// Allows every other permission, including putting the previous manager back.
				public void checkPermission(Permission p)
				{
				}

				public void checkExit(int status)
				{
					exit[0] = status;
					// Throwing makes System.exit fail, so the JVM keeps running after exit[0] has
					// recorded the status.
					throw new SecurityException("the test keeps the JVM");
				}
			});
			SwingUtilities.invokeAndWait(((MainWindow) browser.getFrame()).exitItem::doClick);
			// Put back before the assertions, so the replacement manager is gone even if one of
			// them fails.
			System.setSecurityManager(manager);
			assertEquals(0, exit[0]);
			// filesFree tries a write lock on each file under the database directory and reports
			// false if any lock is refused.
			assertTrue(Gui.filesFree(dir.resolve("db")));
		}
		finally
		{
			System.setSecurityManager(manager);
		}
	}

	@AfterEach
	void close()
	{
		System.setErr(err);
		MainWindow.openWindowCount = 1;
		for (Frame f : Frame.getFrames())
			f.dispose();
		CatalogConnection.shutdownEngine();
		for (int i = 0; i < written.length; i++)
			if (!existed[i])
				written[i].delete();
	}
}
