/*
 * Gives its tree node the publication tables edit panel, a cached table image and a PubTableMenu
 * editor.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.PubTableMenu;
import app.explorer.BrowsePanel;

import java.awt.Image;

  class SchemaNode extends NodeMenuBuilder
{
	protected static Image icon;
	
	public EditPanel createEditPanel(BrowsePanel top)
    {
      return top.getPubTablesPanel();
		}
	
	public Image createIcon(BrowsePanel top)
	{
		// The static icon is fetched once and then shared by all instances.
		if (icon == null)
			icon = top.appContext.getTableImage(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new PubTableMenu(node); }
}
