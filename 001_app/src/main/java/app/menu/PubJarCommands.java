/*
 * Declares commands to create and delete a PubJar file through a menu target.
 */
package app.menu;

public interface PubJarCommands extends MenuTarget {

	public void newPubJarFile();
	public void deletePubJarFile();
}
