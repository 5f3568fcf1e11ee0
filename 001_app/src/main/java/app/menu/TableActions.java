/*
 * Handler callbacks to create a table or delete tables.
 */
package app.menu;

public interface TableActions extends MenuTarget {

	public abstract void newTable();
	
	public abstract void deleteTables();

}
