/*
 * Callbacks a menu handler implements for the index list's new and delete entries.
 */
package app.menu;

public interface IndexListActions extends MenuTarget {
  void newIndex();

  void deleteIndexes();

}
