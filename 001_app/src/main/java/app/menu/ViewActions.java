package app.menu;

/**
 * Menu target for view nodes: create, delete and export views.
 */
public interface ViewActions extends c8e.menu.MenuTarget {

	public abstract void newView();

	public abstract void deleteView();

	public abstract void exportView();

}
