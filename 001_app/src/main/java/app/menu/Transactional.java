package app.menu;

/**
 * Check actions for menus that cast their handler to Transactional.
 */
public interface Transactional extends ActionSource {
    public void newCheck();
    public void deleteChecks();
}
