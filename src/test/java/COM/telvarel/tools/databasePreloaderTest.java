/*
 * Runs the preloader's main method on a fresh database and checks the stored statements it leaves
 * in the SOLBETIX schema against the installer's SQL properties. A separate case checks that too
 * few arguments end in the usage message.
 */
package COM.telvarel.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.solbetix.SolbeTixInstaller;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.TreeSet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class databasePreloaderTest
{
	@TempDir
	Path dir;

	@Test
	void basicInstallsTheCatalogStatementsAsStoredStatements() throws Exception
	{
		String url = "jdbc:cloudscape:" + dir.resolve("db");
		// The create attribute goes only on the preloader's URL, so the later plain connection
		// opens the database the preloader made.
		databasePreloader.main(new String[] { "basic", url + ";create=true" });

		Properties sql = SolbeTixInstaller.getSolbeTixSQLProperties();
		// An empty property set would make the set comparison below pass without proving anything.
		assertFalse(sql.isEmpty());
		TreeSet<String> stored = new TreeSet<>();
		// Joining the statements to the schemas keeps only the statements stored under SOLBETIX.
		try (Connection conn = DriverManager.getConnection(url);
			 ResultSet rs = conn.createStatement().executeQuery(
				"SELECT STMTNAME FROM SYS.SYSSTATEMENTS st, SYS.SYSSCHEMAS sc"
				+ " WHERE st.SCHEMAID = sc.SCHEMAID AND sc.SCHEMANAME = 'SOLBETIX'"))
		{
			while (rs.next())
				stored.add(rs.getString(1));
		}
		TreeSet<String> expected = new TreeSet<>();
		// The catalog's names are compared in upper case, so each property key is upper-cased
		// before the comparison.
		for (Object key : sql.keySet())
			expected.add(((String) key).toUpperCase());
		// Set equality fails both on a missing statement and on an extra one, and ignores order.
		assertEquals(expected, stored);
	}

	@Test
	void oneArgumentGivesTheUsage()
	{
		// Passes the mode without a URL.
		Exception e = assertThrows(Exception.class, () -> databasePreloader.main(new String[] { "basic" }));
		assertTrue(e.getMessage().startsWith("Usage: java COM.telvarel.tools.databasePreloader"), e.getMessage());
	}
}
