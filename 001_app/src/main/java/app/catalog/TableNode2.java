package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.ForeignKeyMenu;
import app.explorer.DatabaseExplorerPanel;

import java.awt.Image;

  class TableNode2 extends NodeMenuBuilder
{
	/**
	 * Each node builder class declares its own static icon, so this cache is not shared with the
	 * others.
	 */
	protected static Image icon;
	
	public EditPanel createEditPanel(DatabaseExplorerPanel top)
    {
      return top.getPubForeignKeyPanel();
		}
	
	/**
	 * Loaded once on first call; later calls return the cached image whatever panel they pass.
	 */
	public Image createIcon(DatabaseExplorerPanel top)
	{
		if (icon == null)
			icon = top.appContext.getForeignKeyIcon(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new ForeignKeyMenu(node); }
}
