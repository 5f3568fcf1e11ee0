package app.menu;

/**
 * Menu target for stored statements: create, delete or recompile one.
 */
public interface StoredStatementActions extends c8e.menu.MenuTarget {

	
	public abstract void deleteStoredStatement();

	public abstract void newStoredStatement();
	
	public abstract void recompileStatement();
	
}
