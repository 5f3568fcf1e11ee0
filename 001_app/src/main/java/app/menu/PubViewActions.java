/*
 * Handler callbacks to create or delete a publication view.
 */
package app.menu;

public interface PubViewActions extends MenuTarget {

	public abstract void newPubView();

	public abstract void deletePubView();


}
