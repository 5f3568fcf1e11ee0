/*
 * Creates a trigger through the editor that newTrigger opens on the database node, fills in its
 * name, timing, event, table and action, and commits it with ok(). Outside the event thread, an
 * insert into PARTS then has to show the trigger named in SYS.SYSTRIGGERS and its action's row in
 * LOG.
 */
package COM.telvarel.ui.panel;

import static COM.telvarel.ui.panel.BrowserSession.edt;
import static COM.telvarel.ui.panel.BrowserSession.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A trigger made in its editor, as the browser's New menu opens it. */
class TriggersTest
{
	@TempDir
	Path dir;

	@Test
	void aTriggerSavedUnderTheTypedNameRunsOnInsert() throws Exception
	{
		try (BrowserSession s = new BrowserSession(dir, "CREATE TABLE PARTS (ID INT)", "CREATE TABLE LOG (NOTE VARCHAR(20))"))
		{
			edt(() -> {
				s.select(s.database);
				s.browser.newTrigger();
				TriggerEditPanel editor = (TriggerEditPanel) s.browser.getTriggerPanel().getTabbedPane().getComponentAt(0);
				// OK is pressed while the typed name is still in its field.
				editor.domainNamePanel.nameField.setText("LOGPARTS");
				editor.firingTimeCombo.setSelectedItem("AFTER");
				editor.eventCombo.setSelectedItem("INSERT");
				// The table is chosen by its catalog record, not by its name.
				editor.tableCombo.setSelectedRecord(s.database.findTableByName("PARTS"));
				editor.actionTextArea.setText("INSERT INTO LOG VALUES ('added')");
				ok(s.browser.getTriggerPanel());
			});
			// One insert must produce exactly one LOG row, so the single value 'added' shows that
			// the AFTER INSERT trigger fired once.
			s.sql("INSERT INTO PARTS VALUES (1)");
			assertEquals("LOGPARTS", s.sql("SELECT TRIGGERNAME FROM SYS.SYSTRIGGERS"));
			assertEquals("added", s.sql("SELECT NOTE FROM LOG"));
		}
	}
}
