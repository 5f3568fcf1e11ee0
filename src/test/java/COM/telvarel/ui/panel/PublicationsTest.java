/*
 * Builds a source database with tables PARTS and SHOPS, makes a publication in its editors and
 * then covers copy files, targets and the node actions in a main window. The publish helper saves
 * a publication with parameter MAXID and PARTS restricted by ID <= MAXID; the copy helper writes a
 * copy file with MAXID set to 2. Results are checked through a second catalog reader or plain JDBC
 * connections. Each case gets a new window, and clean-up stops the engine and removes a settings
 * file the run created.
 */
package COM.telvarel.ui.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.telvarel.ui.tabbed.TabbedPubTablePanel;
import COM.telvarel.ui.tabbed.TabbedPublicationPanel;
import app.catalog.DbContainer;
import app.catalog.Domain;
import app.catalog.Publication;
import app.catalog.TableEditor;
import app.explorer.AppSupport;
import app.explorer.BrowsePanel;
import app.explorer.ConnectionSettings;
import app.explorer.MainWindow;
import app.rowset.CatalogConnection;
import c8e.e.LocaleManager;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.locks.LockSupport;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Publications, copy files and targets in the browser; a failing job shows a modal error box. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PublicationsTest
{
	/**
	 * Database paths are appended to this prefix, together with the connection attributes.
	 */
	static final String URL = "jdbc:cloudscape:";

	@TempDir
	Path dir;

	/** The browser writes its settings into the working directory. */
	final File settings = new File(AppSupport.getPropertiesFileName());
	final boolean existed = settings.exists();
	MainWindow window;
	BrowsePanel browser;

	@BeforeEach
	void open() throws Exception
	{
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		LocaleManager.init();
		Class.forName("COM.telvarel.core.JDBCDriver");
		window = new MainWindow(new ConnectionSettings(true));
		browser = window.workspace;
	}

	/**
	 * A source database with two keyed tables and a publication made in its editors: a parameter
	 * MAXID; on the Items tab, where a new publication has every item checked, PARTS unchecked;
	 * then PARTS as a new publication table restricted by the parameter.
	 */
	Publication publish() throws Exception
	{
		String name = dir.resolve("src").toString();
		// The createSource attribute makes the database a source, which publications need.
		try (Connection c = DriverManager.getConnection(URL + name + ";createSource=true"))
		{
			Statement s = c.createStatement();
			s.execute("CREATE TABLE PARTS (ID INT PRIMARY KEY, NAME VARCHAR(20))");
			s.execute("INSERT INTO PARTS VALUES (1, 'a'), (2, 'b'), (3, 'c')");
			s.execute("CREATE TABLE SHOPS (ID INT PRIMARY KEY)");
			s.execute("INSERT INTO SHOPS VALUES (7)");
		}
		browser.openDatabase(name, "");
		DbContainer db = browser.getFirstOpenDatabase();
		// The new publication is made under the selected database.
		select(db);
		browser.newPublication();
		TabbedPublicationPanel panel = browser.getPublicationPanel();
		PublicationEditPanel editor = (PublicationEditPanel) panel.getTabbedPane().getComponentAt(0);
		// The new parameter is row 0 of the columns table: its name in column 0 and its type in
		// column 1.
		editor.newParameter();
		editor.columnsPanel.jTable_columns.setValueAt("MAXID", 0, 0);
		editor.columnsPanel.jTable_columns.setValueAt("INTEGER", 0, 1);
		// Leaves PARTS out of the publication's items; it is added back below as a table with a
		// where clause, which puts it after SHOPS.
		db.findTableByName("PARTS").setModified(false);
		// OK returns true once the publication is saved.
		assertTrue(panel.ok());
		Publication pub = (Publication) panel.getDomain();
		select(pub);
		browser.newPubTable();
		TabbedPubTablePanel table = browser.getPubTablePanel();
		((PubTableEditPanel) table.getTabbedPane().getComponentAt(0)).whereTextArea.setText("ID <= MAXID");
		assertTrue(table.ok());
		return pub;
	}

	/** The copy dialog's panel after the file was picked and MAXID given the value 2. */
	File copy(Publication pub)
	{
		// The copy panel is used without its dialog, with the path and file name set directly.
		PubCopyEditPanel copy = new PubCopyEditPanel();
		copy.setPublication(pub);
		copy.setLastPath(dir.toString());
		copy.dataFile = "pub.cpy";
		// Gives MAXID, row 0, the value 2, so the copy carries PARTS rows with ID 1 and 2.
		copy.parametersPanel.jTable_columns.setValueAt("2", 0, 1);
		assertTrue(copy.executeCopyFileSQL());
		return dir.resolve("pub.cpy").toFile();
	}

	void select(Domain node)
	{
		browser.expandAndFocus(node);
		browser.updateSelection();
	}

	/** Clicks, on the event thread, the item of the selected node's popup menu with the key's text. */
	void choose(String key) throws Exception
	{
		// Every item whose text equals the key's message is clicked; if none matches, nothing
		// happens.
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : browser.getContextMenu().getComponents())
				if (c instanceof JMenuItem && LocaleManager.getTextMessage(key).equals(((JMenuItem) c).getText()))
					((JMenuItem) c).doClick();
		});
	}

	/** Publications as a second container reads them back from the catalog. */
	Publication readBack(Publication pub) throws Exception
	{
		// A new container reading the catalog shows what was stored, not the state held in memory.
		DbContainer again = new DbContainer(pub.getSection().getName(), new ConnectionSettings(true), null);
		again.connectEngine();
		return again.findPublicSynonym(pub.getName());
	}

	@Test
	void aPublicationWithTwoTablesAndAParameterIsSavedFromItsEditors() throws Exception
	{
		Publication read = readBack(publish());
		// SHOPS comes from the Items tab and PARTS was added after it.
		assertEquals("[SHOPS, PARTS]", read.getTables().toString());
		assertEquals("ID <= MAXID", ((TableEditor) read.getTables().elementAt(1)).getWhereClause());
		assertEquals("[MAXID]", read.loadParameters().toString());
	}

	@Test
	void aDeletedItemLeavesThePublication() throws Exception
	{
		Publication pub = publish();
		// Element 0 is SHOPS.
		select((Domain) pub.getTables().elementAt(0));
		// Answers Yes in the confirmation box once it shows; its tree lock is free once its shown
		// event (which clears its value) is queued.
		new Thread(() -> {
			// Polls every 50 ms until the confirmation box shows.
			JOptionPane box;
			while ((box = showing(JOptionPane.class)) == null)
				LockSupport.parkNanos(50_000_000);
			synchronized (box.getTreeLock())
			{
				JOptionPane shown = box;
				SwingUtilities.invokeLater(() -> shown.setValue(LocaleManager.getTextMessage("CV_Yes")));
			}
		}).start();
		// Blocks in the modal box until the thread above answers it.
		choose("CV_Dele_217");
		assertEquals("[PARTS]", pub.getTables().toString());
		assertEquals("[PARTS]", readBack(pub).getTables().toString());
	}

	@Test
	void createPublicationCopyFileWritesTheFile() throws Exception
	{
		assertTrue(copy(publish()).length() > 0);
	}

	@Test
	void aNewTargetLoadsThePublishedTablesAndTheRowsTheySelect() throws Exception
	{
		// The copy file holds PARTS rows 1 and 2 and the SHOPS row.
		File file = copy(publish());
		browser.newDatabase();
		// The new-database dialog is expected to be showing as soon as the action returns.
		NewDatabasePanel panel = showing(NewDatabasePanel.class);
		String name = dir.resolve("target").toString();
		panel.urlPanel.nameField.setText(name);
		panel.replicationType.setSelectedItem(LocaleManager.getTextMessage("CV_Targ"));
		panel.loadTargetFromField.setText(file.toString());
		panel.okButton.doClick();

		// The new database is appended to the open databases.
		assertEquals(name, ((DbContainer) browser.getOpenDatabases().lastElement()).getName());
		try (Connection c = DriverManager.getConnection(URL + name))
		{
			ResultSet r = c.createStatement().executeQuery("SELECT ID FROM PARTS UNION ALL SELECT ID FROM SHOPS ORDER BY 1");
			String ids = "";
			while (r.next())
				ids += r.getInt(1) + " ";
			// PARTS contributes 1 and 2 under MAXID 2, and SHOPS contributes 7.
			assertEquals("1 2 7 ", ids);
		}
	}

	@Test
	void refreshTargetLeavesTheTargetOpen() throws Exception
	{
		String name = dir.resolve("target").toString();
		// The target is created straight from the copy file through the URL attribute.
		DriverManager.getConnection(URL + name + ";createTargetFrom=" + copy(publish())).close();
		browser.openDatabase(name, "");
		DbContainer target = (DbContainer) browser.getOpenDatabases().lastElement();
		select(target);
		// The tables folder's tree location is kept so the check below can see that the folders
		// were rebuilt.
		Object tables = browser.locationOf(target.getTablesFolder());
		choose("CV_RefrTarg_116");
		// The refreshed target is still open and selected, with its folders shown anew.
		assertSame(target, browser.getOpenDatabases().lastElement());
		assertSame(target, browser.currentNode);
		assertNotSame(tables, browser.locationOf(target.getTablesFolder()));
	}

	@Test
	void convertToSourceReopensAPlainDatabaseAsASource() throws Exception
	{
		String name = dir.resolve("plain").toString();
		DriverManager.getConnection(URL + name + ";create=true").close();
		browser.openDatabase(name, "");
		DbContainer plain = browser.getFirstOpenDatabase();
		select(plain);
		choose("CV_ConvertToSource");
		// Converting closes the plain container and opens a new one under the same name.
		DbContainer reopened = browser.getFirstOpenDatabase();
		assertNotSame(plain, reopened);
		assertEquals(name, reopened.getName());
		assertTrue(reopened.isSource());
	}

	/** The content of the dialog that shows one, if any. */
	static <T> T showing(Class<T> content)
	{
		// Looks only at direct children of each showing dialog's content pane and returns the
		// first of the class.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getRootPane() != null)
				for (Component c : ((JDialog) w).getContentPane().getComponents())
					if (content.isInstance(c))
						return content.cast(c);
		return null;
	}

	@AfterEach
	void close()
	{
		// Null when the display check skipped the case before the window was made.
		if (window != null)
			window.dispose();
		CatalogConnection.shutdownEngine();
		if (!existed)
			settings.delete();
	}
}
