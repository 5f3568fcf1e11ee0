package app.menu;

/**
 * Check actions for menus that cast their handler to Transactional.
 */
public interface Transactional extends MenuTarget {
    public void newCheck();
    public void deleteChecks();
}
