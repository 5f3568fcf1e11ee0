/*
 * Callbacks a handler implements to create or delete a check.
 */
package app.menu;

public interface CheckActions extends MenuTarget {

	public abstract void deleteCheck();

	public abstract void newCheck();

}
