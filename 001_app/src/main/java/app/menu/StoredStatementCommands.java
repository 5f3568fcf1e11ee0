/*
 * Extends MenuTarget with creating and deleting stored statements.
 */
package app.menu;

public interface StoredStatementCommands extends MenuTarget {
	
	void newStoredStatement();
	void deleteStoredStatements();

}
