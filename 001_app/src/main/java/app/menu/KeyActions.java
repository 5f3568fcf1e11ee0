package app.menu;

/**
 * Key actions for menus that cast their handler to KeyActions.
 */
public interface KeyActions extends MenuTarget {
    public void deleteKey();
    public void newKey();
}
