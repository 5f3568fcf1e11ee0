package app.menu;

/**
 * Trigger actions for menus that cast their handler to Formatted.
 */
public interface Formatted extends MenuTarget {
    public void newPubTrigger();
    public void deletePubTrigger();
}
