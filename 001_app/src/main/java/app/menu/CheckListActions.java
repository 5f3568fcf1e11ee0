package app.menu;

/**
 * Check actions for menus that cast their handler to CheckListActions.
 */
public interface CheckListActions extends MenuTarget {
    public void newCheck();
    public void deleteChecks();
}
