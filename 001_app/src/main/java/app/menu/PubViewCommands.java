package app.menu;

/**
 * Operations for creating and deleting published views.
 */
public interface PubViewCommands extends ActionSource {

	void newPubView();
	void deletePubViews();
	
}
