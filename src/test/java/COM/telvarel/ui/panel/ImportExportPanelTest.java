/*
 * Exports the rows of one table through the import/export panel to a file, imports that file into
 * an empty table of the same shape, and checks that the copy matches. The rows hold commas,
 * quotes, a line break, an empty string and a null, so the file format must carry each one.
 */
package COM.telvarel.ui.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.catalog.ColumnList;
import c8e.e.LocaleManager;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportExportPanelTest
{
	@TempDir
	Path dir;

	@Test
	void exportsRowsToAFileAndImportsThemIntoAnEmptyCopy() throws Exception
	{
		LocaleManager.init();
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:importexport");
		Statement s = conn.createStatement();
		s.execute("create schema app");
		s.execute("create table app.t (id int, name varchar(40), note varchar(40))");
		s.execute("create table app.\"copy\" (id int, name varchar(40), note varchar(40))");
		// Row 2 puts a comma and quotes in one field and a line break in another; row 3 has an
		// empty name, row 1 a null note.
		s.execute("insert into app.t values (1, 'plain', null), (2, 'comma, \"quote\"', 'two\nlines'), (3, '', 'x')");

		// Export is built with false and import with true.
		ImportExportPanel export = new ImportExportPanel(false, table("T"), conn);
		export.setFile(dir.resolve("t.txt").toFile());
		assertEquals(3, export.exportRows());

		ImportExportPanel imp = new ImportExportPanel(true, table("copy"), conn);
		imp.setFile(dir.resolve("t.txt").toFile());
		assertEquals(3, imp.importRows());

		// EXCEPT treats two nulls as equal, so a count of 0 means every source row has a match in
		// the copy.
		ResultSet rs = s.executeQuery("select count(*) from (select * from app.t except select * from app.\"copy\")");
		rs.next();
		assertEquals(0, rs.getInt(1));
		rs = s.executeQuery("select note from app.\"copy\" where id = 1");
		rs.next();
		// The null note must come back null, not as an empty string.
		assertEquals(null, rs.getString(1));
		conn.close();
	}

	static ColumnList table(String name)
	{
		ColumnList table = new ColumnList();
		table.setName(name);
		table.setScope("APP");
		return table;
	}
}
