/*
 * Callbacks for the new and plural-delete entries of a PubStoredStatement list.
 */
package app.menu;

public interface PubStoredStatementListActions extends MenuTarget {

    void newPubStoredStatement();
  void deletePubStoredStatements();

}
