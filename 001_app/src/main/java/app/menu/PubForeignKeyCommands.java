package app.menu;

/**
 * Operations for creating and deleting published foreign keys.
 */
public interface PubForeignKeyCommands extends ActionSource {

	void newPubForeignKey();
	void deletePubForeignKeys();
	
}
