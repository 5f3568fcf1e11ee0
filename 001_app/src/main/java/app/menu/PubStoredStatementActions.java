/*
 * Callbacks for the new and delete entries of a single PubStoredStatement menu.
 */
package app.menu;

public interface PubStoredStatementActions extends MenuTarget {

    void newPubStoredStatement() ;
  void deletePubStoredStatement();

}
