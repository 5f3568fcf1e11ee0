package app.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import c8e.e.LocaleManager;
import org.junit.jupiter.api.Test;

class IndexDescriptor2Test
{
	/** The Properties tab of a new index sets its storage properties before the index is created. */
	@Test
	void aNewIndexKeepsTheStoragePropertiesSetOnIt()
	{
		LocaleManager.init();
		IndexDescriptor2 index = new IndexDescriptor2();
		index.setPageSize("8192");
		index.setInitialPages("3");
		assertEquals("8192", index.getPageSize());
		assertEquals("3", index.getInitialPages());
	}
}
