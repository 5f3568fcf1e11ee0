/*
 * Exercises the tabs of a selected database node: the SQL window runs batches and scripts, the
 * statistics tab and the properties tab. Each case builds a database with table T holding 1 and 2,
 * opens it in a bare browser panel or, where dialogs appear, in a visible main window. Runs are
 * asynchronous, so the tests wait on the history item, the Stop button or file size rather than on
 * the click. Clean-up disposes every frame, stops the engine and removes a settings file the run
 * created.
 */
package COM.telvarel.ui.panel;

import static app.explorer.Gui.await;
import static app.explorer.Gui.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.telvarel.ui.tabbed.TabbedDatabasePanel;
import app.catalog.DbContainer;
import app.dialogs.ExceptionDialog;
import app.explorer.AppSupport;
import app.explorer.BrowsePanel;
import app.explorer.ConnectionSettings;
import app.explorer.Gui;
import app.explorer.MainWindow;
import app.rowset.CatalogConnection;
import app.rowset.NodeInfo;
import app.ui.widgets.PropertyTable;
import c8e.e.LocaleManager;
import com.borland.jbcl.model.MatrixModel;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The tabs of a database node: the SQL window, the statistics of its last statement, the properties. */
class DatabaseEditPanelTest
{
	@TempDir
	Path dir;

	/** The browser writes its settings into the working directory. */
	final File settings = new File(AppSupport.getPropertiesFileName());
	/**
	 * Captured when the test instance is built, so close deletes the file only when this run made
	 * it.
	 */
	final boolean existed = settings.exists();

	DbContainer db;
	TabbedDatabasePanel tabs;
	DatabaseEditPanel sql;

	/** Selects a new database holding table T (1, 2) in a browser, in a main window when asked. */
	void open(boolean window) throws Exception
	{
		Gui.start();
		String name = dir.resolve("db").toString();
		try (Connection c = DriverManager.getConnection("jdbc:cloudscape:" + name + ";create=true"))
		{
			c.createStatement().execute("CREATE TABLE T (A INT)");
			c.createStatement().execute("INSERT INTO T VALUES (1), (2)");
		}
		BrowsePanel browser;
		// Only cases that meet a dialog need a main window; they are skipped without a display.
		if (window)
		{
			Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
			MainWindow main = new MainWindow(new ConnectionSettings(true));
			main.setVisible(true);
			browser = main.workspace;
		}
		else
			browser = new BrowsePanel();
		browser.openDatabase(name, "");
		db = browser.getFirstOpenDatabase();
		// Selecting the new database makes its tabbed panel current, and its selected edit panel
		// at that point is the SQL window.
		browser.updateSelection();
		tabs = browser.getDatabasePanel();
		sql = (DatabaseEditPanel) tabs.getSelectedEditPanel();
	}

	/** Runs the text with the Execute button and waits until the batch is in the history. */
	void execute(String text) throws Exception
	{
		// The history's current item changes once the batch finishes, so the old one is kept to
		// compare against.
		NodeInfo before = db.getCurrentItem();
		sql.setStatementText(text);
		click(sql.executeButton);
		// Both conditions are needed: a new history item alone could appear before the Stop button
		// goes off again.
		await(() -> db.getCurrentItem() != before && !sql.databaseDataPanel.buttonStop.isEnabled());
	}

	String status()
	{
		return ((JLabel) tabs.getStatusBar().getComponent(0)).getText();
	}

	@Test
	void runsTheStatementsInTurnAndShowsTheLastResult() throws Exception
	{
		open(false);
		// After inserting 3 and deleting 1, the final query sees 2 and 3, which is the result the
		// grid keeps.
		execute("INSERT INTO T VALUES (3);\nDELETE FROM T WHERE A = 1;\nSELECT A FROM T ORDER BY A");
		MatrixModel grid = sql.databaseDataPanel.gridData.getModel();
		assertEquals(2, grid.getRowCount());
		assertEquals("2 3", grid.get(0, 0) + " " + grid.get(1, 0));
	}

	@Test
	void aFailingStatementStopsTheBatchAndIsNamedByNumber() throws Exception
	{
		open(true);
		// The second statement fails, so the first insert stays and the third never runs.
		sql.setStatementText("INSERT INTO T VALUES (3);\nSELECT NOSUCH FROM T;\nINSERT INTO T VALUES (4)");
		click(sql.executeButton);
		// The failure opens an error dialog, which must be closed before the status is read.
		Gui.window(ExceptionDialog.class).dispose();
		assertEquals(LocaleManager.getTextMessage("CV_ProcStopErroInStatNu", "2"), status());
		// Two rows from setup plus the one insert before the failure give 3.
		assertEquals(3, ((Number) db.queryScalar("SELECT COUNT(*) FROM T")).intValue());
	}

	@Test
	void backAndForwardBringBackEarlierStatements() throws Exception
	{
		open(false);
		execute("VALUES 1");
		execute("VALUES 2");
		// After two runs, Back shows the earlier statement and Forward the later one.
		SwingUtilities.invokeAndWait(sql.backButton::doClick);
		assertEquals("VALUES 1", sql.getStatementText());
		SwingUtilities.invokeAndWait(sql.forwardButton::doClick);
		assertEquals("VALUES 2", sql.getStatementText());
	}

	/** Picks a script menu item; the file dialog it opens is given the file. */
	void script(String key, Path file) throws Exception
	{
		click(sql.scriptButton);
		String text = LocaleManager.getTextMessage(key);
		AbstractButton[] item = new AbstractButton[1];
		// The one-element array carries the found item out of the lambda; the wait lasts until the
		// menu item is showing.
		await(() -> (item[0] = Gui.find(tabs.getTopLevelAncestor(), AbstractButton.class,
				b -> text.equals(b.getText()) && b.isShowing())) != null);
		click(item[0]);
		FileDialog files = Gui.window(FileDialog.class);
		// The directory is given with a trailing separator.
		files.setDirectory(file.getParent() + File.separator);
		files.setFile(file.getFileName().toString());
		// Hiding the file dialog returns control to the code that opened it, with the name set
		// above.
		files.setVisible(false);
	}

	@Test
	void aScriptIsSavedWithCrLfLineEndsAndOpenedAgain() throws Exception
	{
		open(true);
		Path file = dir.resolve("script.sql");
		sql.setStatementText("VALUES 1;\nVALUES 2");
		script("CV_Save_232", file);
		// "VALUES 1;" is 9 bytes, CR LF 2 and "VALUES 2" 8, so a length of 19 shows the write is
		// complete.
		await(() -> Files.exists(file) && file.toFile().length() == 19);
		assertEquals("VALUES 1;\r\nVALUES 2", Files.readString(file));

		// Clearing the text first lets the wait below tell when the file has been loaded.
		sql.setStatementText("");
		script("CV_Open_231", file);
		await(() -> sql.getStatementText().length() > 0);
		assertEquals("VALUES 1;\r\nVALUES 2", sql.getStatementText());
	}

	@Test
	void aScriptNamedWithoutAnExtensionIsSavedUnderThatName() throws Exception
	{
		open(true);
		Path file = dir.resolve("script");
		sql.setStatementText("VALUES 1");
		script("CV_Save_232", file);
		// Eight bytes, the text alone, under the name with no extension added.
		await(() -> Files.exists(file) && file.toFile().length() == 8);
		assertEquals("VALUES 1", Files.readString(file));
	}

	@Test
	void statisticsShowTheLastStatementAndItsRows() throws Exception
	{
		open(false);
		// Statistics must be switched on before the statement runs.
		SwingUtilities.invokeAndWait(sql.useStatisticsCheckBox::doClick);
		execute("SELECT A FROM T");
		SwingUtilities.invokeAndWait(() -> tabs.showTab(1));
		String shown = ((StatisticsEditPanel) tabs.getSelectedEditPanel()).objectInspectorPanel.getRootText();
		// The query over T returns its 2 rows.
		assertTrue(shown.contains("SELECT A FROM T") && shown.contains("Rows: 2"), shown);
	}

	@Test
	void aChangedPropertyIsSavedAndReadBack() throws Exception
	{
		open(false);
		SwingUtilities.invokeAndWait(() -> tabs.showTab(2));
		PropertyTable table = ((DatabasePropEditPanel) tabs.getSelectedEditPanel()).databasePropsTable;
		int row = 0;
		// Scans the property rows by name; no such row would run past the table's end.
		while (!"fullAccessUsers".equals(table.getValueAt(row, 0)))
			row++;
		// The lambda below needs an effectively final copy of the row.
		int edited = row;
		SwingUtilities.invokeAndWait(() -> table.setValueAt("ALICE", edited, 1));
		SwingUtilities.invokeAndWait(tabs.tabbedOkCancelPanel.okCancelPanel.okButton::doClick);
		// The value is read back from the engine under its full property name.
		assertEquals("ALICE", db.getEngine().getDatabaseProperty("cloudscape.database.fullAccessUsers"));
	}

	@AfterEach
	void close()
	{
		// Disposes every frame, including a main window a case opened.
		for (Frame f : Frame.getFrames())
			f.dispose();
		CatalogConnection.shutdownEngine();
		if (!existed)
			settings.delete();
	}
}
