/*
 * Creates a source database with one two-row table over plain JDBC, then imports it twice into
 * fresh target containers, once with data and once without. Each import reports through a
 * TaskListener whose success or failure callback fills a one-element array that the assertions
 * read afterwards.
 */
package app.rowset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import app.catalog.DbContainer;
import app.explorer.AppSupport;
import app.explorer.ConnectionSettings;
import c8e.e.LocaleManager;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchemaImporterTest
{
	@TempDir
	Path dir;

	/**
	 * The new-database dialog's Import tab: the source's user tables, and only those, come over;
	 * their rows too with "Import database data", none with "Import database".
	 */
	@Test
	void importCopiesTheUserTablesOfAnotherDatabaseWithTheirRowsWhenAsked() throws Exception
	{
		LocaleManager.init();
		AppSupport.getProperties().setProperty("SolbeTix.urlPrefix", "jdbc:cloudscape:");
		Class.forName("COM.telvarel.core.JDBCDriver");
		Connection source = DriverManager.getConnection("jdbc:cloudscape:" + dir.resolve("src") + ";create=true");
		source.createStatement().execute("CREATE TABLE PARTS (ID INT, LABEL VARCHAR(20))");
		source.createStatement().execute("INSERT INTO PARTS VALUES (1, 'bolt'), (2, 'nut')");
		for (boolean importData : new boolean[] { true, false })
		{
			DbContainer target = new DbContainer(dir.resolve("dst" + importData) + ";create=true", new ConnectionSettings(true), null);
			target.connectEngine();
			target.getTables();
			// The result goes in a one-element array because the anonymous listener can only
			// change the contents of an effectively final variable.
			final String[] outcome = new String[1];
			SchemaImporter importer = DataSetFactory.createDataSet(null, null, source);
			importer.setConnection(source);
			importer.setImportData(importData);
			importer.setListener(new TaskListener() {
				public void onProgress(Object s, double p, Object m) {}
				public void onSuccess(Object s, Object r) { outcome[0] = "ok"; }
				public void onFailure(Object s, Object e) { outcome[0] = String.valueOf(e); }
				public void onSendBackMessage(Object s, Object m) {}
			});
			importer.importSchema(target);
			// This assertion relies on the listener having been called before importSchema
			// returns.
			assertEquals("ok", outcome[0]);
			assertNotNull(target.findTableByName("PARTS"));
			assertNull(target.findTableByName("SYSALIASES"));
			assertEquals(1, target.getTables().size());
			// ID || LABEL turns the two rows into '1bolt' and '2nut', so the count is 2 only when
			// both rows came over with their values.
			assertEquals(importData ? 2 : 0, ((Number) target.getEngine().queryObject(
				"SELECT COUNT(*) FROM PARTS WHERE ID || LABEL IN ('1bolt', '2nut')")).intValue());
			target.closeEngine();
		}
		source.close();
	}
}
