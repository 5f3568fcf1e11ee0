/*
 * Gives its tree node the publication index edit panel, a cached index image and a PubIndexMenu
 * editor.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.PubIndexMenu;
import app.explorer.BrowsePanel;

import java.awt.Image;

class KeyNode extends NodeMenuBuilder
{
	protected static Image icon;
	
	public EditPanel createEditPanel(BrowsePanel top)
    {
      return top.getPubIndexPanel();
		}
	
	public Image createIcon(BrowsePanel top)
	{
		// The static icon is fetched once and then shared by all instances.
		if (icon == null)
			icon = top.appContext.getIndexImage(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new PubIndexMenu(node); }
}
