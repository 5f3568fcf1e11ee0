package COM.telvarel.ui.panel;

import app.catalog.DbContainer;

/**
 * <p>A generic interface for any Panel which can receive a new DbContainer (Database)
 */
public interface ReceiverPanel {

	/**
	 * add the indicated database to this panel
	 */
	void addDatabase(DbContainer dbc);

	/**
	 * Lets a caller check a database name against this panel before calling addDatabase.
	 */
	boolean alreadyOpen(String name);
}
