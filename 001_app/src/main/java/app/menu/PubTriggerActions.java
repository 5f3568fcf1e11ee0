/*
 * Handler callbacks to create a publication trigger or delete triggers.
 */
package app.menu;

public interface PubTriggerActions extends MenuTarget {

	public abstract void newPubTrigger();

	public abstract void deletePubTriggers();

}
