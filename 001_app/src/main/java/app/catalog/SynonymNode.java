package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.PubJarFileMenu;
import app.explorer.BrowsePanel;

import java.awt.Image;

  /**
   * Gives its tree node the publication jar-file edit panel, a cached jar-file image and a
   * PubJarFileMenu editor.
   */
  class SynonymNode extends NodeMenuBuilder
{
	protected static Image icon;
	
	public EditPanel createEditPanel(BrowsePanel top)
    {
      return top.getPubJarFilePanel();
		}
	
	public Image createIcon(BrowsePanel top)
	{
		// The static icon is fetched once and then shared by all instances.
		if (icon == null)
			icon = top.appContext.getJarFileImage(top);
		return icon;
	}
    	public BaseMenu createEditorModel() { return new PubJarFileMenu(node); }
}
