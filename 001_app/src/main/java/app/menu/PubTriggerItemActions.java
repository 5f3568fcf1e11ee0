package app.menu;

/**
 * Trigger actions for menus that cast their handler to PubTriggerItemActions.
 */
public interface PubTriggerItemActions extends MenuTarget {
    public void newPubTrigger();
    public void deletePubTrigger();
}
