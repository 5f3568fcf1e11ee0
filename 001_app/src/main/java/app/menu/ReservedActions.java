/*
 * Handler callbacks to refresh or reset state.
 */
package app.menu;

public interface ReservedActions extends MenuTarget {

	public abstract void refreshState();

	public abstract void resetState();

}
