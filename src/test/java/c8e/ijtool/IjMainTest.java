/*
 * Runs ij scripts through IjMain with the output captured in a StringWriter and checks the printed
 * text. The checks cover a tabular result with its row count, the insert count, an error line with
 * a five-character state, nothing run after exit, and the no-connection message for a connect
 * whose quote never closes.
 */
package c8e.ijtool;

import static org.junit.jupiter.api.Assertions.assertTrue;

import c8e.e.LocaleManager;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IjMainTest
{
	@TempDir
	Path dir;

	@Test
	void runsAScriptAndPrintsRowsErrorsAndCounts() throws Exception
	{
		LocaleManager.init();
		StringWriter sw = new StringWriter();
		new IjMain(new PrintWriter(sw)).run(new StringReader(
			"connect 'jdbc:cloudscape:" + dir.resolve("ijdb") + ";create=true';\n"
			+ "create table t (id int, name varchar(20));\n"
			+ "insert into t values (1, 'one');\n"
			+ "insert into t values (2, 'two');\n"
			+ "select id, name from t order by id;\n"
			+ "select nosuch from t;\n"
			+ "exit;\n"
			+ "select 'after exit' from t;\n"));
		String out = sw.toString();

		// (?s) lets .* cross line breaks; the columns are padded with spaces before each |, hence
		// the " +" parts.
		assertTrue(out.matches("(?s).*ID +\\| NAME *\n-+\n1 +\\| one *\n2 +\\| two *\n.*2 rows selected.*"), out);
		assertTrue(out.contains("1 rows inserted/updated/deleted"), out);
		assertTrue(out.matches("(?s).*ERROR [0-9A-Z]{5}: .*"), out);
		assertTrue(!out.contains("after exit"), out);
	}

	@Test
	void aConnectWhoseQuoteIsNotClosedIsReportedInsteadOfEndingTheTool() throws Exception
	{
		LocaleManager.init();
		StringWriter sw = new StringWriter();
		new IjMain(new PrintWriter(sw)).run(new StringReader("connect 'jdbc:cloudscape:" + dir.resolve("x")));
		assertTrue(sw.toString().contains(LocaleManager.getTextMessage("IJ_NoConn")), sw.toString());
	}
}
