/*
 * Callbacks a handler implements for the PubForeignKey menu's new and delete entries.
 */
package app.menu;

public interface PubForeignKeyActions extends MenuTarget {
  void newPubForeignKey();

  void deletePubForeignKey();

}
