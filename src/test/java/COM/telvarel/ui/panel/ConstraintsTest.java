/*
 * Drives the browser's key and check editors on the event thread the way a user would, then checks
 * with plain SQL what the engine stored and refuses. Every case opens its own BrowserSession over
 * a temporary database, so names such as NEWKEY1 start fresh. The key helper selects the table,
 * opens the New action and fills the editor before pressing OK. Refusals are checked through the
 * SQL state rather than through message text.
 */
package COM.telvarel.ui.panel;

import static COM.telvarel.ui.panel.BrowserSession.answer;
import static COM.telvarel.ui.panel.BrowserSession.edt;
import static COM.telvarel.ui.panel.BrowserSession.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.catalog.CheckConstraint2;
import app.catalog.DbContainer;
import app.catalog.Table;
import c8e.e.LocaleManager;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ListModel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Keys and checks made in their editors, as the browser's New menu opens them. */
class ConstraintsTest
{
	@TempDir
	Path dir;

	/** Makes a key of a type (null: New > Primary key) on columns (0-based) in the key editor and saves it. */
	static void newKey(BrowserSession s, Table table, String type, String references, int... columns)
	{
		// The New actions work on the selected node, so the table is selected first.
		s.select(table);
		// Tab 0 of the key panel is read before the New action runs; the same editor component is
		// then filled.
		KeyEditPanel editor = (KeyEditPanel) s.browser.getKeyPanel().getTabbedPane().getComponentAt(0);
		// A null type takes the primary key action, which needs no type choice.
		if (type == null)
			s.browser.newPrimaryKey();
		else
		{
			s.browser.newKey();
			editor.typePanel.setSelectedItem(type);
		}
		// The referenced table is chosen as the catalog object found by name, not as a string.
		if (references != null)
			editor.foreignKeyPanel.jCombo_table.setSelectedItem(s.database.findTableByName(references));
		// Each call replaces the row selection, so the callers here pass one column each.
		for (int c : columns)
			editor.columnsSelectedPanel.columnsTable.setRowSelectionInterval(c, c);
		ok(s.browser.getKeyPanel());
	}

	@Test
	void primaryUniqueAndForeignKeysEachRefuseAViolatingRow() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE PARTS (ID INT NOT NULL, CODE VARCHAR(10) NOT NULL)",
				"CREATE TABLE ORDERS (PART INT)", "INSERT INTO PARTS VALUES (1, 'a')"))
		{
			edt(() -> {
				// Three keys made in turn get the default names NEWKEY1, NEWKEY2 and NEWKEY3, in
				// that order.
				newKey(s, s.database.findTableByName("PARTS"), null, null, 0);
				newKey(s, s.database.findTableByName("PARTS"), "Unique Key", null, 1);
				newKey(s, s.database.findTableByName("ORDERS"), "Foreign Key", "PARTS", 0);
			});
			assertEquals("NEWKEY1,P;NEWKEY2,U;NEWKEY3,F",
					s.sql("SELECT CONSTRAINTNAME, TYPE FROM SYS.SYSCONSTRAINTS WHERE SCHEMANAME = 'APP' ORDER BY 1"));
			// Succeeds because PARTS already holds ID 1, which the foreign key needs.
			s.sql("INSERT INTO ORDERS VALUES (1)");
			// Repeats ID 1, so the primary key refuses it.
			refused(s, "INSERT INTO PARTS VALUES (1, 'b')");
			// Repeats CODE 'a', so the unique key refuses it.
			refused(s, "INSERT INTO PARTS VALUES (2, 'a')");
			// No PARTS row has ID 2, so the foreign key refuses it.
			refused(s, "INSERT INTO ORDERS VALUES (2)");
		}
	}

	@Test
	void withSystemTablesShownAForeignKeyListsTheKeysOfTheChosenTableInASchemaAfterSys() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE ORDERS (PART INT)", "CREATE SCHEMA TEST",
				"CREATE TABLE TEST.PARTS (ID INT NOT NULL, CONSTRAINT PARTS_ID PRIMARY KEY (ID))"))
		{
			List<String> keys = new ArrayList<>();
			edt(() -> {
				// With system tables shown, the lookup and the key list must still reach
				// TEST.PARTS, a schema that sorts after SYS.
				s.browser.setShowInternal(true);
				DbContainer database = s.browser.getFirstOpenDatabase();
				s.select(database.findTableByName("ORDERS"));
				s.browser.newKey();
				KeyEditPanel editor = (KeyEditPanel) s.browser.getKeyPanel().getTabbedPane().getComponentAt(0);
				editor.typePanel.setSelectedItem("Foreign Key");
				editor.foreignKeyPanel.jCombo_table.setSelectedItem(database.findTableByName("PARTS"));
				ListModel<?> list = editor.foreignKeyPanel.jList_keys.getModel();
				for (int i = 0; i < list.getSize(); i++)
					keys.add(list.getElementAt(i).toString());
			});
			// Only the primary key of TEST.PARTS may be listed.
			assertEquals(List.of("PARTS_ID"), keys);
		}
	}

	@Test
	void aCheckMadeInItsEditorRefusesAViolatingRowUntilItIsDeleted() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE PARTS (QTY INT)"))
		{
			edt(() -> {
				s.select(s.database.findTableByName("PARTS"));
				s.browser.newCheck();
				((CheckEditPanel) s.browser.getCheckPanel().getTabbedPane().getComponentAt(0)).jTA_condition.setText("QTY > 0");
				ok(s.browser.getCheckPanel());
			});
			// QTY 1 satisfies QTY > 0.
			s.sql("INSERT INTO PARTS VALUES (1)");
			refused(s, "INSERT INTO PARTS VALUES (0)");
			edt(() -> {
				s.select((CheckConstraint2) s.database.findTableByName("PARTS").getCheckList().elementAt(0));
				// The answering thread starts before the delete, since the confirmation box is
				// modal and blocks this thread until it is answered.
				answer(LocaleManager.getTextMessage("CV_Yes"));
				s.browser.deleteCheck();
			});
			// Succeeds only because the check is gone.
			s.sql("INSERT INTO PARTS VALUES (0)");
		}
	}

	/** The statement fails on an integrity constraint. */
	static void refused(BrowserSession s, String sql)
	{
		SQLException e = assertThrows(SQLException.class, () -> s.sql(sql));
		// SQL state class 23 is the standard class for integrity constraint violations.
		assertTrue(e.getSQLState().startsWith("23"), e.getSQLState() + " " + e.getMessage());
	}
}
