package app.menu;

/**
 * Index actions for menus that cast their handler to IndexActions.
 */
public interface IndexActions extends MenuTarget {
    public void deleteIndex();
    public void newIndex();
}
