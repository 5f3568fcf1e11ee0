/*
 * Handler callbacks to create or delete a publication table.
 */
package app.menu;

public interface PubTableActions extends MenuTarget {

	public abstract void newPubTable();

	public abstract void deletePubTable();

}
