package app.menu;

/**
 * Key actions for menus that cast their handler to Transferable.
 */
public interface Transferable extends MenuTarget {
    public void deleteKey();
    public void newKey();
}
