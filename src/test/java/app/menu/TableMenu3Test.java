/*
 * Builds a one-table database over JDBC, opens it in the browser panel, selects the table node and
 * clicks the column item in the context menu's first submenu. It then checks that the table has
 * one more column and that the table panel reports edits. Afterwards the settings file the browser
 * writes into the working directory is deleted, unless it was there before the test ran.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.catalog.DbContainer;
import app.catalog.Table;
import app.explorer.AppSupport;
import app.explorer.BrowsePanel;
import app.rowset.CatalogConnection;
import c8e.e.LocaleManager;
import java.awt.Component;
import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TableMenu3Test
{
	@TempDir
	Path dir;

	/** The browser writes its settings into the working directory. */
	final File settings = new File(AppSupport.getPropertiesFileName());
	/**
	 * This is read when JUnit builds the test instance, before the test runs, so close() deletes
	 * the settings file only when the test itself created it.
	 */
	final boolean existed = settings.exists();

	@Test
	void newColumnOfATableNodeAddsAColumnToTheTableEditor() throws Exception
	{
		LocaleManager.init();
		Class.forName("COM.telvarel.core.JDBCDriver");
		String db = dir.resolve("db").toString();
		try (Connection conn = DriverManager.getConnection("jdbc:cloudscape:" + db + ";create=true"))
		{
			conn.createStatement().execute("CREATE TABLE T (A INT)");
		}
		BrowsePanel browser = new BrowsePanel();
		browser.openDatabase(db, "");
		DbContainer database = browser.getFirstOpenDatabase();
		Table table = database.findTableByName("T");
		browser.expandAndFocus(table);
		browser.updateSelection();
		int before = table.loadColumns().size();

		JPopupMenu popup = browser.getContextMenu();
		JMenu newMenu = (JMenu) popup.getComponent(0);
		JMenuItem columnItem = null;
		for (Component c : newMenu.getMenuComponents())
			if (c instanceof JMenuItem && LocaleManager.getTextMessage("CV_Colum").equals(((JMenuItem) c).getText()))
				columnItem = (JMenuItem) c;
		columnItem.doClick();

		assertEquals(before + 1, table.loadColumns().size());
		assertTrue(browser.getTablePanel().hasEdits());
	}

	@AfterEach
	void close()
	{
		CatalogConnection.shutdownEngine();
		if (!existed)
			settings.delete();
	}
}
