/*
 * Checks that init(null, "en") succeeds and that getTextMessage puts its one argument into the
 * message text, giving the expected usage line.
 */
package c8e.e;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LocaleManagerTest
{
	@Test
	void formatsAMessageOfTheShippedBundleWithItsArgument()
	{
		assertTrue(LocaleManager.init(null, "en"));
		assertEquals("Usage: java COM.telvarel.tools.databasePreloader basic|all <database URL>",
			LocaleManager.getTextMessage("SIF05.A", "java COM.telvarel.tools.databasePreloader"));
	}
}
