package app.menu;

/**
 * Operations for creating a view and deleting the selected views.
 */
public interface ViewActions2 extends MenuTarget {

	void newView();
	void deleteViews();
	
}
