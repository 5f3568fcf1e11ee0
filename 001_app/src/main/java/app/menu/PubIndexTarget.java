/*
 * Single callback a handler implements for the new PubIndex menu entry.
 */
package app.menu;

public interface PubIndexTarget extends MenuTarget {
    void newPubIndex();

}
