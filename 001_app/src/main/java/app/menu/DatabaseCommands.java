/*
 * Declares the database-level commands a menu target must answer: creating tables, views, aliases,
 * triggers and other objects, plus closing, refreshing, converting and shutting down.
 */
package app.menu;

public interface DatabaseCommands extends MenuTarget {
	public void newTable();
	public void newView();
	public void newJarFile();
	public void newStoredStatement();
	public void newPublication();
	public void closeDatabase();
	public void refreshDatabase();
	public void convertToSource();
	public void shutdownDB();
	public void newAlias();
	public void newClassAlias();
	public void newMethodAlias();
	public void newWorkUnit();
	public void newAggregate();
	public void newTrigger();
}
