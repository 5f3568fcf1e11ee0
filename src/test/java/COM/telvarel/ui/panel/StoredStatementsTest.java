/*
 * Saves, runs and recompiles a stored statement through its editor in a browser session, and
 * checks a helper that strips a trailing USING clause. The first case runs every user step on the
 * event thread and reads the catalog's last-compiled value before and after the recompile.
 */
package COM.telvarel.ui.panel;

import static COM.telvarel.ui.panel.BrowserSession.edt;
import static COM.telvarel.ui.panel.BrowserSession.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import COM.telvarel.ui.tabbed.TabbedStoredStatementPanel;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A stored statement saved, executed and recompiled in its editor. */
class StoredStatementsTest
{
	@TempDir
	Path dir;

	@Test
	void aStatementSavedUnderTheTypedNameWithAParameterRunsWithAValueAndRecompiles() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE PARTS (ID INT, LABEL VARCHAR(20))",
				"INSERT INTO PARTS VALUES (1, 'one'), (2, 'two')"))
		{
			// The panel and its editor are looked up before the New action; the steps below fill
			// this same editor.
			TabbedStoredStatementPanel panel = s.browser.getStoredStatementPanel();
			StoredStatementEditPanel editor = (StoredStatementEditPanel) panel.getTabbedPane().getComponentAt(0);
			ExecutePanel execute = editor.executePanel;
			edt(() -> {
				s.select(s.database);
				s.browser.newStoredStatement();
				// OK is pressed while the typed name is still in its field.
				editor.domainNamePanel.nameField.setText("LABELBYID");
				execute.textArea.setText("SELECT LABEL FROM PARTS WHERE ID = ?");
				ok(panel);
				// Binds 2 to the statement's one parameter.
				execute.parametersTextField.setText("2");
				execute.executeButton.doClick();
			});
			// Waits up to 100 × 50 ms, 5 seconds, while the Stop button shows the run is going.
			for (int i = 0; i < 100 && execute.dataPanel.buttonStop.isEnabled(); i++)
				BrowserSession.sleep(50);
			edt(() -> assertEquals("two", String.valueOf(execute.dataPanel.gridData.get(0, 0))));

			String compiled = "SELECT LASTCOMPILED FROM SYS.SYSSTATEMENTS WHERE STMTNAME = 'LABELBYID'";
			String before = s.sql(compiled);
			// The pause lets the recompile get a later compile time than the one just read.
			BrowserSession.sleep(20);
			edt(() -> panel.recompileStatement());
			assertNotEquals(before, s.sql(compiled));
		}
	}

	@Test
	void onlyTheWordUsingOutsideQuotesEndsTheStatementToRun() throws Exception
	{
		c8e.e.LocaleManager.init();
		edt(() -> {
			ExecutePanel execute = new ExecutePanel();
			// CAUSING contains the letters of USING but not the word, so the text is kept whole.
			assertEquals("SELECT CAUSING FROM T", execute.stripTheUsingClause("SELECT CAUSING FROM T"));
			// A quoted 'using' stays, while the trailing USING X is cut, leaving the space before
			// it.
			assertEquals("SELECT 'using' FROM T ", execute.stripTheUsingClause("SELECT 'using' FROM T USING X"));
		});
	}
}
