/*
 * Extends MenuTarget with one creation method per alias kind, plus deleteAlias.
 */
package app.menu;

public interface AliasCommands extends MenuTarget {
	
	void newAlias();
	void newClassAlias();
	void newMethodAlias();
	void newAggregate();
	void newWorkUnit();
	void deleteAlias();
	
}
