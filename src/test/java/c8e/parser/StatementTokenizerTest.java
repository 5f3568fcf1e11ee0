/*
 * Feeds one script to nextStatement and checks that each statement comes back without its
 * semicolon or comments. Semicolons inside quotes, inside double-quoted names and inside comments
 * are left alone, the empty statement in "; ;" is skipped, and null comes at the end.
 */
package c8e.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;
import org.junit.jupiter.api.Test;

class StatementTokenizerTest
{
	@Test
	void splitsAtSemicolonsOutsideStringsAndComments()
	{
		StatementTokenizer st = new StatementTokenizer(new StringReader(
			"-- a script; with a comment\n"
			+ "create table t (a varchar(10), \"b;c\" int);\n"
			+ "insert into t values ('x;y', 1); ;\n"
			+ "/* block; comment */ insert into t values ('it''s; ok', 2);\n"
			+ "select * from t -- trailing; comment\n"));
		assertEquals("create table t (a varchar(10), \"b;c\" int)", st.nextStatement());
		assertEquals("insert into t values ('x;y', 1)", st.nextStatement());
		assertEquals("insert into t values ('it''s; ok', 2)", st.nextStatement());
		assertEquals("select * from t", st.nextStatement());
		assertNull(st.nextStatement());
	}
}
