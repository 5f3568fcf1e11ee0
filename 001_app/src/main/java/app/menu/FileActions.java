/*
 * File commands, new, open, save and save as, that FileMenu invokes on its handler.
 */
package app.menu;

public interface FileActions extends MenuTarget {

	public abstract void fileNew();
	public abstract void fileOpen();
	public abstract void fileSave();
	
	public abstract void fileSaveAs();
	
}
