/*
 * Extends MenuTarget with creation and deletion of published foreign keys.
 */
package app.menu;

public interface PubForeignKeyCommands extends MenuTarget {

	void newPubForeignKey();
	void deletePubForeignKeys();
	
}
