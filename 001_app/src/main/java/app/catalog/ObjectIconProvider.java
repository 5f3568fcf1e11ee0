/*
 * Supplies the system edit panel and an icon fetched once from the application context and then
 * cached in a static field shared by every instance; it provides no editor model.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;

import java.awt.Image;

class ObjectIconProvider extends NodeMenuBuilder
{
    protected static Image iconImage;

    public EditPanel createEditPanel(BrowsePanel explorer){
	    return explorer.getSystemEditPanel();
    }
    public Image createIcon(BrowsePanel explorer){
	    if(iconImage==null)
	        iconImage = explorer.appContext.getComputerImage(explorer);
	    return iconImage;
    }
    public BaseMenu createEditorModel(){
	    return null;
    }
}
