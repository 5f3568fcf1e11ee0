package app.menu;

/**
 * Menu target with one create and one delete action.
 */
public interface Triggerable extends MenuTarget {

    void newPubStoredStatement() ;
  void deletePubStoredStatement();

}
