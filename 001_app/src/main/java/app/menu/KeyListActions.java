/*
 * Callbacks a menu handler implements for the key list's new and delete entries.
 */
package app.menu;

public interface KeyListActions extends MenuTarget {
  void newKey();

  void deleteKeys();

}
