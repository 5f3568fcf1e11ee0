/*
 * Extends MenuTarget with newJarFile and deleteJarFiles for menus acting on jar files.
 */
package app.menu;

public interface JarFileCommands extends MenuTarget {
	
	void newJarFile();
	void deleteJarFiles();
	
}
