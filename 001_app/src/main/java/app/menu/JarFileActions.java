/*
 * Callbacks for creating and deleting a jar file through a menu handler.
 */
package app.menu;

public interface JarFileActions extends MenuTarget {

	public abstract void deleteJarFile();

	public abstract void newJarFile();

}
