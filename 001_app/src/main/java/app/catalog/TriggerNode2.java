/*
 * Gives its tree node the publication table edit panel, a cached table image and a TableMenu2
 * editor.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.TableMenu2;
import app.explorer.BrowsePanel;

import java.awt.Image;

  class TriggerNode2 extends NodeMenuBuilder
{
	protected static Image icon;

	public EditPanel createEditPanel(BrowsePanel top)
    {
      return top.getPubTablePanel();
		}
	
	public Image createIcon(BrowsePanel top)
	{
		// The static icon is fetched once and then shared by all instances.
		if (icon == null)
			icon = top.appContext.getTableImage(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new TableMenu2(node); }
}
