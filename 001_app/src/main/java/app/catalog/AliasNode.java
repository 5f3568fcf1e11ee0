/*
 * Gives its browser tree node the index edit panel, a cached index image and an IndexMenu2 editor.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.IndexMenu2;
import app.explorer.BrowsePanel;

import java.awt.Image;

class AliasNode extends NodeMenuBuilder
{
		protected static Image icon;
	
	public EditPanel createEditPanel(BrowsePanel top)
    {
      return top.getIndexesPanel();
		}
	
	public Image createIcon(BrowsePanel top)
	{
		// The icon is static, so the first panel's image is reused by every instance.
		if (icon == null)
			icon = top.appContext.getIndexImage(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new IndexMenu2(node); }
}
