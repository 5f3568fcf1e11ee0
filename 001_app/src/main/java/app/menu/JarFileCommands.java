package app.menu;

/**
 * Operations for creating and deleting jar files.
 */
public interface JarFileCommands extends ActionSource {
	
	void newJarFile();
	void deleteJarFiles();
	
}
