/*
 * Handler callbacks to create or delete a publication index.
 */
package app.menu;

public interface PubIndexActions extends MenuTarget {

	public abstract void newPubIndex();

	public abstract void deletePubIndex();

}
