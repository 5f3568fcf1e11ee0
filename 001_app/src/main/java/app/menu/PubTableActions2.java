package app.menu;

/**
 * Operations for adding a publication table and deleting the selected ones.
 */
public interface PubTableActions2 extends MenuTarget {

	void newPubTable();
	void deletePubTables();
	
}
