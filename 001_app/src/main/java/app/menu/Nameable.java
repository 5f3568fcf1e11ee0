/*
 * Session and transaction callbacks a menu target implements; it declares no behaviour.
 */
package app.menu;

public interface Nameable extends MenuTarget {

    void startSession() ;
    void stopSession() ;
    void beginTransaction() ;
    void endTransaction() ;

}
