package app.menu;

/**
 * Menu target for trigger nodes; implementers supply trigger creation and deletion.
 */
public interface TriggerActions extends MenuTarget {

	public abstract void newTrigger();

	public abstract void deleteTrigger();
}
