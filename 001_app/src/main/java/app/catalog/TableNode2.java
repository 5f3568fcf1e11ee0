/*
 * Gives its tree node the publication foreign-key edit panel, a cached foreign-key image and a
 * ForeignKeyMenu2 editor.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.ForeignKeyMenu2;
import app.explorer.BrowsePanel;

import java.awt.Image;

  class TableNode2 extends NodeMenuBuilder
{
	protected static Image icon;
	
	public EditPanel createEditPanel(BrowsePanel top)
    {
      return top.getPubForeignKeyPanel();
		}
	
	public Image createIcon(BrowsePanel top)
	{
		// The static icon is fetched once and then shared by all instances.
		if (icon == null)
			icon = top.appContext.getForeignKeyImage(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new ForeignKeyMenu2(node); }
}
