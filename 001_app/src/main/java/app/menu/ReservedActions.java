package app.menu;

/**
 * Menu target whose two actions refresh or reset state.
 */
public interface ReservedActions extends c8e.menu.MenuTarget {

	public abstract void refreshState();

	public abstract void resetState();

}
