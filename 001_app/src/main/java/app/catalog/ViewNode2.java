/*
 * Gives its tree node the triggers edit panel, a cached trigger image and a TriggerMenu editor.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.TriggerMenu;
import app.explorer.BrowsePanel;

import java.awt.Image;

  class ViewNode2 extends NodeMenuBuilder
{
	protected static Image icon;
	
	public EditPanel createEditPanel(BrowsePanel top)
	{
	return top.getTriggersPanel();
	}
	
	public Image createIcon(BrowsePanel top)
	{
		// The static icon is fetched once and then shared by all instances.
		if (icon == null)
			icon = top.appContext.getTriggerImage(top);
		return icon;
	}
   public BaseMenu createEditorModel() { return new TriggerMenu(node); }
}
