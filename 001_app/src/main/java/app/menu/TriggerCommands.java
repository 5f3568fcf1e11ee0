/*
 * Extends MenuTarget with creating, deleting, enabling and disabling triggers.
 */
package app.menu;

public interface TriggerCommands extends MenuTarget {

	public void newTrigger();
	public void deleteTriggers();
	public void enableTriggers();
	public void disableTriggers();
	
}
