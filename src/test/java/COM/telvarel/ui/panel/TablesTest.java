/*
 * Drives a table's editors in a browser that BrowserSession builds over a temporary database
 * created from the SQL passed to its constructor. Each test does its UI work inside edt() and
 * checks the outcome afterwards, through s.sql() or through the catalog objects. The table panel's
 * tabs are used by index: 1 for Properties, 2 for SQL and 3 for Data; ok(panel) commits an editor.
 * The delete tests call answer() before the action that asks for confirmation. s.sql() joins rows
 * with ';' and columns with ','.
 */
package COM.telvarel.ui.panel;

import static COM.telvarel.ui.panel.BrowserSession.answer;
import static COM.telvarel.ui.panel.BrowserSession.edt;
import static COM.telvarel.ui.panel.BrowserSession.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.telvarel.ui.tabbed.TabbedTablePanel;
import app.catalog.Table;
import c8e.e.LocaleManager;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The browser's jobs on a table: its Properties, SQL and Data tabs, and deleting tables. */
class TablesTest
{
	@TempDir
	Path dir;

	@Test
	void storagePropertiesSetOnThePropertiesTabAreSavedAndReadBack() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir))
		{
			edt(() -> {
				s.select(s.database);
				s.browser.newTable();
				TabbedTablePanel panel = s.browser.getTablePanel();
				TablePropEditPanel props = (TablePropEditPanel) panel.getTabbedPane().getComponentAt(1);
				props.pageSizeText.setText("8192");
				props.initialPagesText.setText("5");
				ok(panel);
			});
			// The reset happens before the lookup, so the values checked come back through the
			// database node instead of through the editor's own object.
			s.database.onReset();
			// NEWTABLE1 is the name the new table is saved under, since no name is typed in this
			// test.
			Table read = s.database.findTableByName("NEWTABLE1");
			assertEquals("8192 5", read.getPageSize() + " " + read.getInitialPages());
		}
	}

	@Test
	void theSqlTabHoldsTheCreateTableWithItsColumns() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE PARTS (ID INT NOT NULL, LABEL VARCHAR(20))"))
		{
			edt(() -> {
				s.select(s.database.findTableByName("PARTS"));
				TabbedTablePanel panel = s.browser.getTablePanel();
				panel.showTab(2);
				String sql = ((StatementsEditPanel) panel.getTabbedPane().getComponentAt(2)).textArea1.getText();
				// Only the start of the text is compared. The expected text shows INT written as
				// INTEGER, one column per line, and a three-space indent before the parentheses
				// with six spaces before each column.
				assertTrue(sql.startsWith("CREATE TABLE PARTS\n   (\n      ID INTEGER NOT NULL,\n      LABEL VARCHAR(20)\n   )"), sql);
			});
		}
	}

	@Test
	void rowsInsertedEditedAndDeletedOnTheDataTabAreSaved() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE PARTS (ID INT, LABEL VARCHAR(20))",
				"INSERT INTO PARTS VALUES (1, 'one'), (2, 'two'), (3, 'three')"))
		{
			edt(() -> {
				s.select(s.database.findTableByName("PARTS"));
				s.browser.getTablePanel().showTab(3);
				DataSQLEditPanel data = (DataSQLEditPanel) s.browser.getTablePanel().getTabbedPane().getComponentAt(3);
				// The grid holds (1,one), (2,two), (3,three). Setting (1,1) changes the label of
				// ID 2 to TWO. The row at (0,0), ID 1, is then selected and deleted. The row the
				// insert adds is filled at row 0 with 4 and four, so after saving the table reads
				// 2,TWO;3,three;4,four.
				data.gridControl1.set(1, 1, "TWO");
				data.gridControl1.setSelection(new BasicMatrixSelection(new MatrixLocation[] { new MatrixLocation(0, 0) }));
				data.deleteButton.doClick();
				data.insertButton.doClick();
				data.gridControl1.set(0, 0, "4");
				data.gridControl1.set(0, 1, "four");
				data.saveButton.doClick();
			});
			assertEquals("2,TWO;3,three;4,four", s.sql("SELECT * FROM PARTS ORDER BY ID"));
		}
	}

	/**
	 * Restricting to the APP schema leaves out the system tables, and ORDER BY 1 makes the joined
	 * result depend only on the names.
	 */
	static final String TABLES = "SELECT TABLENAME FROM SYS.SYSTABLES WHERE SCHEMANAME = 'APP' ORDER BY 1";

	@Test
	void deleteTableDropsTheSelectedTable() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE A (X INT)", "CREATE TABLE B (X INT)"))
		{
			edt(() -> {
				s.select(s.database.findTableByName("A"));
				// The reply is set up before deleteTable opens its confirmation, because that call
				// does not return until the confirmation is answered.
				answer(LocaleManager.getTextMessage("CV_Yes"));
				s.browser.deleteTable();
			});
			assertEquals("B", s.sql(TABLES));
			// Both the database and the browser's table list must lose A.
			assertEquals("[B]", s.database.getTables().toString());
		}
	}

	@Test
	void deleteInTheTablesFolderDropsEverySelectedTable() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE A (X INT)", "CREATE TABLE B (X INT)", "CREATE TABLE C (X INT)"))
		{
			edt(() -> {
				s.select(s.database.getTablesFolder());
				DomainsEditPanel list = (DomainsEditPanel) s.browser.getTablesPanel().getTabbedPane().getComponentAt(0);
				// Selects the first two rows. With A, B and C listed in that order, C is the table
				// left, as asserted.
				list.domainsTable.setRowSelectionInterval(0, 1);
				answer(LocaleManager.getTextMessage("CV_Yes"));
				s.browser.getTablesPanel().toolBarDelete();
			});
			assertEquals("C", s.sql(TABLES));
			assertEquals("[C]", s.database.getTables().toString());
		}
	}
}
