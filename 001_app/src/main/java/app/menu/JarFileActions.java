package app.menu;

/**
 * Menu target for jar files: create one or delete one.
 */
public interface JarFileActions extends c8e.menu.MenuTarget {

	public abstract void deleteJarFile();

	public abstract void newJarFile();

}
