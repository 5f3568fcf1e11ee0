/*
 * Saves a view from the editor that newView opens, deletes a view with the confirmation answered
 * in advance, and exports a view's rows to a file. In the export test, answer() starts a thread
 * that fills in the file dialog, and await() joins it before the file is read. Each test reads its
 * outcome back through s.sql(), the catalog's view list or the written file.
 */
package COM.telvarel.ui.panel;

import static COM.telvarel.ui.panel.BrowserSession.answer;
import static COM.telvarel.ui.panel.BrowserSession.edt;
import static COM.telvarel.ui.panel.BrowserSession.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;

import app.catalog.View2;
import app.explorer.AppSupport;
import c8e.e.LocaleManager;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Views: saved from the view editor, deleted, and their result exported. */
class ViewsTest
{
	@TempDir
	Path dir;

	/**
	 * PARTS[0] creates the table and PARTS[1] fills it. deleteViewDropsIt uses only the table.
	 */
	static final String[] PARTS = { "CREATE TABLE PARTS (ID INT, LABEL VARCHAR(20))",
			"INSERT INTO PARTS VALUES (1, 'one'), (2, 'two'), (3, 'three')" };

	@Test
	void aViewSavedFromItsEditorUnderTheTypedNameReturnsItsRows() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, PARTS))
		{
			edt(() -> {
				s.select(s.database);
				s.browser.newView();
				ViewEditPanel editor = (ViewEditPanel) s.browser.getViewPanel().getTabbedPane().getComponentAt(0);
				// OK is pressed while the typed name is still in its field.
				editor.domainNamePanel.nameField.setText("LATERPARTS");
				editor.executePanel.textArea.setText("SELECT LABEL FROM PARTS WHERE ID > 1");
				ok(s.browser.getViewPanel());
			});
			// WHERE ID > 1 keeps 'two' and 'three'. In descending order 'two' comes first, because
			// 'w' sorts after 'h'.
			assertEquals("two;three", s.sql("SELECT * FROM LATERPARTS ORDER BY 1 DESC"));
		}
	}

	@Test
	void deleteViewDropsIt() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, PARTS[0], "CREATE VIEW V AS SELECT ID FROM PARTS"))
		{
			edt(() -> {
				// V is the only view, so it is element 0.
				s.select((View2) s.database.getViews().elementAt(0));
				answer(LocaleManager.getTextMessage("CV_Yes"));
				s.browser.deleteView();
			});
			// Besides the check in the database, the browser's own view list must be empty.
			assertEquals("PARTS", s.sql("SELECT TABLENAME FROM SYS.SYSTABLES WHERE SCHEMANAME = 'APP'"));
			assertEquals("[]", s.database.getViews().toString());
		}
	}

	@Test
	void exportWritesTheViewsResultToTheFileChosen() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, PARTS[0], PARTS[1], "CREATE VIEW V AS SELECT * FROM PARTS WHERE ID < 3"))
		{
			// The stored last path points the export dialog at dir, so the bare name "v.txt" ends
			// up under dir.
			AppSupport.setStoredLastPath(dir.toString());
			// The export dialog of a view does not wait for the user.
			Thread answers = answer("v.txt", LocaleManager.getTextMessage("CV_Export"));
			edt(() -> {
				s.select((View2) s.database.getViews().elementAt(0));
				s.browser.exportView();
			});
			// Waits for the answering thread to finish, so the file is complete before it is read.
			BrowserSession.await(answers);
			// WHERE ID < 3 keeps IDs 1 and 2. The expected file has a header line of quoted column
			// names, then one line per row with every value quoted and separated by commas.
			assertEquals("\"ID\",\"LABEL\"\n\"1\",\"one\"\n\"2\",\"two\"\n", Files.readString(dir.resolve("v.txt")));
		}
	}
}
