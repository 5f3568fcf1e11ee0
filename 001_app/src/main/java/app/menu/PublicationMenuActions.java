/*
 * Handler callbacks for a publication menu: delete a publication, create a copy file, or create a
 * publication or one of its member kinds, from tables and views to aliases and work units.
 */
package app.menu;

public interface PublicationMenuActions extends MenuTarget {

	public abstract void deletePublication();

	public abstract void createCopyFile();

	public abstract void newPublication();

	public abstract void newPubTable();

	public abstract void newPubView();

	public abstract void newPubStoredStatement();

	public abstract void newPubTrigger();

	public abstract void newPubJarFile();

	public abstract void newPubClassAlias();

	public abstract void newPubMethodAlias();

	public abstract void newPubAggregate();

	public abstract void newPubWorkUnit();

}
