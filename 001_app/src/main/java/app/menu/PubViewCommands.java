/*
 * Extends MenuTarget with newPubView and deletePubViews for published views.
 */
package app.menu;

public interface PubViewCommands extends MenuTarget {

	void newPubView();
	void deletePubViews();
	
}
