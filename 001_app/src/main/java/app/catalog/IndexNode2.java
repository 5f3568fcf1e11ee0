/*
 * Gives its tree node the trigger edit panel, a cached trigger image and a TriggerMenu3 editor.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.TriggerMenu3;
import app.explorer.BrowsePanel;

import java.awt.Image;

  class IndexNode2 extends NodeMenuBuilder
{
	protected static Image icon;
	
	public EditPanel createEditPanel(BrowsePanel top)
    {
      return top.getTriggerPanel();
		}
	
	public Image createIcon(BrowsePanel top)
	{
		// The static icon is fetched once and then shared by all instances.
		if (icon == null)
			icon = top.appContext.getTriggerImage(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new TriggerMenu3(node); }
}
