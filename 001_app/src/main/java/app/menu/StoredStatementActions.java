/*
 * Handler callbacks to create, delete or recompile a stored statement.
 */
package app.menu;

public interface StoredStatementActions extends MenuTarget {

	
	public abstract void deleteStoredStatement();

	public abstract void newStoredStatement();
	
	public abstract void recompileStatement();
	
}
