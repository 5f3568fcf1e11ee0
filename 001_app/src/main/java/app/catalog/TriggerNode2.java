package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.PubTriggerMenu;
import app.explorer.DatabaseExplorerPanel;

import java.awt.Image;

  class TriggerNode2 extends NodeMenuBuilder
{
	protected static Image icon;

	public EditPanel createEditPanel(DatabaseExplorerPanel top)
    {
      return top.getPubTablePanel();
		}
	
	/**
	 * This class keeps its own static icon, fetched from the first panel that asks for it.
	 */
	public Image createIcon(DatabaseExplorerPanel top)
	{
		if (icon == null)
			icon = top.appContext.getPublicationIcon(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new PubTriggerMenu(node); }
}
