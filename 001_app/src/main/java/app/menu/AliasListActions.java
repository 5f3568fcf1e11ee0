/*
 * Callbacks a menu handler implements for the alias list's new and delete entries.
 */
package app.menu;

public interface AliasListActions extends MenuTarget {
  void newAlias();

  void deleteAliases();

  void newClassAlias();

  void newMethodAlias();

  void newAggregate();

  void newWorkUnit();

}
