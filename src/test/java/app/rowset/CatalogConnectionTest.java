/*
 * Each test opens its own database under the temporary directory through open(), works through the
 * catalog model objects and the engine, and closes the engine at the end. Several tests close and
 * reopen the database part-way, so the assertions check values read back into new objects rather
 * than the objects just edited. The settings made once in settings() hold for every test in the
 * class.
 */
package app.rowset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.catalog.Alias;
import app.catalog.Column;
import app.catalog.DbContainer;
import app.catalog.JarFileScript;
import app.catalog.Key;
import app.catalog.PropertyInfo;
import app.catalog.Table;
import app.catalog.Trigger;
import app.explorer.AppSupport;
import app.explorer.ConnectionSettings;
import c8e.e.LocaleManager;
import c8e.e.SystemAwarePrintWriter;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CatalogConnectionTest
{
	@TempDir
	Path dir;

	@BeforeAll
	static void settings()
	{
		LocaleManager.init();
		// The tool's settings, held in memory so that no settings file is written.
		Properties p = AppSupport.getProperties();
		p.setProperty("SolbeTix.urlPrefix", "jdbc:cloudscape:");
		p.setProperty("SolbeTix.queryHistoryLimit", "100");
		p.setProperty("SolbeTix.caseInsensitiveDDL", "true");
	}

	/** Opens a database as the browser's open and new-database dialogs do. */
	DbContainer open(String name) throws Exception
	{
		// Callers pass the name with ";create=true" on the first open and the bare name when
		// reopening; connectEngine runs here so getEngine() is ready in every test.
		DbContainer db = new DbContainer(name, new ConnectionSettings(true), null);
		db.connectEngine();
		return db;
	}

	@Test
	void aNewTableSavedThroughTheModelIsReadBackByTheCatalogStatements() throws Exception
	{
		String name = dir.resolve("db").toString();
		DbContainer db = open(name + ";create=true");
		db.getTables();
		Table table = db.createTable();
		table.setName("PARTS");
		// A new table starts with one column, reused here as ID; adding LABEL gives the two
		// columns counted after reopening.
		Column id = (Column) table.loadColumns().elementAt(0);
		id.setName("ID");
		id.setTypeName("INTEGER");
		id.setNullableLabel("NOT NULL");
		Column label = table.newColumn();
		label.setName("LABEL");
		label.setTypeName("VARCHAR");
		label.setLength(20);
		table.addColumn(label);
		// Renumbering after the add gives ID position 1 and LABEL position 2, so the key's id 1
		// below selects ID, as the last assertion checks.
		table.renumberColumns();
		db.getEngine().saveTable(table);
		Key key = table.newKey();
		key.setLabel("P");
		key.setIds(new int[] { 1 });
		db.getEngine().saveKey(key);
		// Reopening without ";create=true" makes the checks below read the saved definitions, not
		// the objects edited above.
		db.closeEngine();

		DbContainer again = open(name);
		Table read = again.findTableByName("PARTS");
		assertNotNull(read);
		Vector columns = read.loadColumns();
		assertEquals(2, columns.size());
		Column c1 = (Column) columns.elementAt(0), c2 = (Column) columns.elementAt(1);
		assertEquals("ID INTEGER NOT NULL", c1.getName() + " " + c1.getTypeName() + " " + c1.getNullableLabel());
		assertEquals("LABEL VARCHAR(20) NULL", c2.getName() + " " + c2.getTypeName() + c2.getTypeSuffix() + " " + c2.getNullableLabel());
		Vector keys = read.getKeyList();
		assertEquals(1, keys.size());
		Key pk = (Key) keys.elementAt(0);
		assertTrue(pk.isPrimary());
		assertEquals("ID", ((Column) pk.loadItems().elementAt(0)).getName());
		again.closeEngine();
	}

	@Test
	void aColumnNamedForTheDriversFirstKeywordIsCreatedAndAScaleChangeIsAltered() throws Exception
	{
		String name = dir.resolve("db7").toString();
		DbContainer db = open(name + ";create=true");
		db.getTables();
		Table table = db.createTable();
		table.setName("PRICES");
		Column first = (Column) table.loadColumns().elementAt(0);
		// CURRENT_CATALOG is an SQL keyword; reading it back after reopening shows the table was
		// created with it as a column name.
		first.setName("CURRENT_CATALOG");
		first.setTypeName("INTEGER");
		Column amount = table.newColumn();
		amount.setName("AMOUNT");
		amount.setTypeName("DECIMAL");
		// Scale 9 and secondary scale 2 read back as DECIMAL(9,2): setScale holds the precision
		// and setSecondaryScale the digits after the point.
		amount.setScale(9);
		amount.setSecondaryScale(2);
		table.addColumn(amount);
		table.renumberColumns();
		db.getEngine().saveTable(table);
		db.closeEngine();

		// Edited as the table's tabs edit a saved table: the table suspended, the cell set while locked.
		db = open(name);
		table = db.findTableByName("PRICES");
		amount = (Column) table.loadColumns().elementAt(1);
		assertEquals("CURRENT_CATALOG", ((Column) table.loadColumns().elementAt(0)).getName());
		assertEquals("DECIMAL(9,2)", amount.getTypeName() + amount.getTypeSuffix());
		// Only the precision changes, from 9 to 12; the save must alter the existing column and
		// keep its scale of 2, which reads back as DECIMAL(12,2).
		table.suspendState();
		amount.setLocked(true);
		amount.setScale(12);
		amount.setLocked(false);
		db.getEngine().saveTable(table);
		db.closeEngine();

		db = open(name);
		amount = (Column) db.findTableByName("PRICES").loadColumns().elementAt(1);
		assertEquals("DECIMAL(12,2)", amount.getTypeName() + amount.getTypeSuffix());
		db.closeEngine();
	}

	@Test
	void aDatabasePropertyValueWithAnApostropheIsSavedAndReadBack() throws Exception
	{
		DbContainer db = open(dir.resolve("db8") + ";create=true");
		// As the database's Properties tab edits its list: each value shown, then one set, then all saved.
		for (Object each : db.getErrors())
		{
			PropertyInfo property = (PropertyInfo) each;
			property.getValue();
			if (property.getName().equals("cloudscape.database.fullAccessUsers"))
				property.setValue("O'BRIEN");
		}
		assertTrue(db.getEngine().commitObjects(db.getErrors()));
		assertEquals("O'BRIEN", db.getEngine().getDatabaseProperty("cloudscape.database.fullAccessUsers"));
		db.closeEngine();
	}

	@Test
	void aFailingCatalogStatementIsReportedNotThrown() throws Exception
	{
		DbContainer db = open(dir.resolve("db2") + ";create=true");
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		SystemAwarePrintWriter out = LocaleManager.out;
		// The failure is printed through LocaleManager.out, so it is swapped for a buffer here and
		// put back in finally even when an assertion fails.
		LocaleManager.out = new SystemAwarePrintWriter(printed);
		try
		{
			db.getEngine().statementCache.registerStatement("Broken", "SELECT NOSUCHCOLUMN FROM SYS.SYSSCHEMAS");
			// The failed statement gives null, with its message printed, rather than an exception;
			// the Schemas query after it shows the engine still answers.
			assertNull(db.getEngine().queryTable("Broken"));
			LocaleManager.out.flush();
			assertTrue(printed.toString().contains("NOSUCHCOLUMN"), printed.toString());
			assertNotNull(db.getEngine().queryTable("Schemas"));
		}
		finally
		{
			LocaleManager.out = out;
			db.closeEngine();
		}
	}

	@Test
	void aDeletedJarFileLeavesItsSectionEvenAfterASaveResetTheLists() throws Exception
	{
		DbContainer db = open(dir.resolve("db3") + ";create=true");
		db.getJarFiles();
		JarFileScript jar = db.createJar();
		jar.removeFromParent2();
		assertFalse(db.getJarFiles().contains(jar));
		// Saving a jar file resets the section's cached lists before the user may delete it.
		db.onReset();
		// This second removal must return without throwing, which is all the test checks.
		jar.removeFromParent2();
		db.closeEngine();
	}

	@Test
	void aStatementTriggerSavedWithTheDefaultOptionsRunsOnceForEachInsert() throws Exception
	{
		DbContainer db = open(dir.resolve("db4") + ";create=true");
		CatalogConnection engine = db.getEngine();
		engine.runQuery("CREATE TABLE EMP (ID INT, NAME VARCHAR(20))");
		engine.runQuery("CREATE TABLE AUDIT_LOG (MSG VARCHAR(20))");
		db.getTables();
		db.getTriggerList();
		// As the trigger's tabs leave it: the Options tab at its default granularity.
		Trigger trigger = db.createTrigger();
		trigger.setTiming("AFTER");
		trigger.setEvent("INSERT");
		trigger.setTableName("EMP");
		trigger.setDefinition("insert into audit_log values ('added')\n");
		trigger.setGranularity("STATEMENT");
		engine.saveTrigger(trigger);

		// Two single-row inserts fire the statement trigger once each, so AUDIT_LOG ends with 2
		// rows.
		engine.runQuery("INSERT INTO EMP VALUES (1, 'one')");
		engine.runQuery("INSERT INTO EMP VALUES (2, 'two')");
		assertEquals(2L, ((Number) engine.queryObject("SELECT COUNT(*) FROM AUDIT_LOG")).longValue());
		db.closeEngine();
	}

	@Test
	void aliasesOnOverloadedMethodsCallTheOverloadThatFitsTheArguments() throws Exception
	{
		DbContainer db = open(dir.resolve("db5") + ";create=true");
		CatalogConnection engine = db.getEngine();
		// The first alias keeps the default type and maps to Math.abs; the second is made a class
		// alias, so its methods are called through its name, as in jmath.max.
		Alias method = db.createAlias(db.getAliasesFolder());
		method.setName("MABS");
		method.setJavaClassName("java.lang.Math");
		method.setMethodName("abs");
		engine.saveAlias(method);
		Alias cls = db.createAlias(db.getAliasesFolder());
		cls.setName("JMATH");
		cls.setAliasType(Alias.TYPE_CLASS);
		cls.setJavaClassName("java.lang.Math");
		engine.saveAlias(cls);

		// Read as text, as ij and the result grid show it.
		for (String[] call : new String[][] { { "values mabs(-7)", "7" }, { "values jmath.max(3, 11)", "11" } })
		{
			ResultSet result = engine.executeStatement(call[0], null).getResultSet();
			assertTrue(result.next());
			assertEquals(call[1], result.getString(1));
		}
		db.closeEngine();
	}

	/** A jar file holding dtools.MathX, whose twice(x) returns factor times x. */
	String mathJar(int factor) throws Exception
	{
		// Each factor gets its own source directory, so the two versions of MathX never overwrite
		// each other's class file.
		Path source = dir.resolve("v" + factor + "/dtools/MathX.java");
		Files.createDirectories(source.getParent());
		Files.writeString(source, "package dtools; public class MathX { public static int twice(int x) { return " + factor + " * x; } }");
		// The system compiler returns 0 on success and, with no output directory given, writes
		// MathX.class beside the source, where the lines below read it.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.toString()));
		Path jar = dir.resolve("mathx" + factor + ".jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)))
		{
			out.putNextEntry(new JarEntry("dtools/MathX.class"));
			out.write(Files.readAllBytes(source.resolveSibling("MathX.class")));
		}
		return jar.toString();
	}

	@Test
	void aMethodAliasOnAJarFileOnTheClassPathCallsTheReplacedJarsClassAfterAReplace() throws Exception
	{
		DbContainer db = open(dir.resolve("db6") + ";create=true");
		CatalogConnection engine = db.getEngine();
		db.getJarFiles();
		JarFileScript jar = db.createJar();
		jar.setName("MATHX");
		jar.setFileName(mathJar(2));
		engine.addJar2(jar);
		// After the jar is stored, updateClassPath(true) adds it to the database class path, which
		// the alias below needs to reach dtools.MathX.
		jar.updateClassPath(true);
		Alias twice = db.createAlias(db.getAliasesFolder());
		twice.setName("TWICE");
		twice.setJavaClassName("dtools.MathX");
		twice.setMethodName("twice");
		engine.saveAlias(twice);
		assertEquals(42, engine.queryObject("values twice(21)"));

		// Saved again with another file, as the jar file's tabs save a stored jar file.
		jar.setFileName(mathJar(3));
		// The same jar is stored again with the factor-3 file; 63, that is 3 × 21, shows the alias
		// now calls the class from the new file.
		engine.replaceJar2(jar);
		jar.updateClassPath(true);
		assertEquals(63, engine.queryObject("values twice(21)"));
		db.closeEngine();
	}

	@Test
	void aJarWhoseNameStartsAnotherJarsClassPathEntryIsStillAddedToTheClassPath() throws Exception
	{
		DbContainer db = open(dir.resolve("db9") + ";create=true");
		db.getJarFiles();
		// MATHX2 goes in first, so MATHX's name is a prefix of an entry already on the class path
		// when it is added; the property must still list both, colon-separated, in the order
		// added.
		for (String[] each : new String[][] { { "MATHX2", mathJar(2) }, { "MATHX", mathJar(3) } })
		{
			JarFileScript jar = db.createJar();
			jar.setName(each[0]);
			jar.setFileName(each[1]);
			db.getEngine().addJar2(jar);
			jar.updateClassPath(true);
		}
		assertEquals("APP.MATHX2:APP.MATHX", db.getEngine().getDatabaseProperty("cloudscape.database.classpath"));
		db.closeEngine();
	}
}
