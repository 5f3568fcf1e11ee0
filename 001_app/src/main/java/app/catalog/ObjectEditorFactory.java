/*
 * Node menu builder for an index entry that supplies the explorer's publication-indexes edit
 * panel, one shared icon and an IndexMenu3 model over the node.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;

import app.menu.BaseMenu;

import app.menu.IndexMenu3;

import java.awt.Image;

class ObjectEditorFactory extends NodeMenuBuilder
{
	
    public EditPanel createEditPanel(BrowsePanel explorer) {
	    return (explorer.getPubIndexesPanel());
    }
    protected static Image icon;
    // the icon is created once and shared
    public Image createIcon(BrowsePanel explorer) {
	    // The explorer passed on the first call decides the icon, and later calls reuse it
	    // whichever explorer they pass.
	    if (icon==null)
        icon = explorer.appContext.getIndexImage(explorer);
	    return (icon);
    }

    public BaseMenu createEditorModel()
    {
      return new IndexMenu3(node);
    }

}
