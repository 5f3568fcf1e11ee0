/*
 * Handler callbacks to create publication aliases, class and method aliases, aggregates and work
 * units, or to delete an alias.
 */
package app.menu;

public interface PubAliasActions extends MenuTarget {

	public abstract void newPubAlias();

	public abstract void deletePubAlias();

	public abstract void newPubClassAlias();

	public abstract void newPubMethodAlias();

	public abstract void newPubAggregate();

	public abstract void newPubWorkUnit();

}
