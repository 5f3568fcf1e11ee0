package app.menu;

/**
 * Operations for creating and deleting stored statements.
 */
public interface StoredStatementCommands extends ActionSource {
	
	void newStoredStatement();
	void deleteStoredStatements();

}
