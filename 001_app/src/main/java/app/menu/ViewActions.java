/*
 * Handler callbacks to create, delete or export a view.
 */
package app.menu;

public interface ViewActions extends MenuTarget {

	public abstract void newView();

	public abstract void deleteView();

	public abstract void exportView();

}
