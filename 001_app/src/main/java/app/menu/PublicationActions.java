/*
 * Handler callbacks to create a publication or delete publications.
 */
package app.menu;

public interface PublicationActions extends MenuTarget {

	public abstract void newPublication();

	public abstract void deletePubs();

}
