/*
 * Supplies the aliases edit panel, an AliasMenu built around the node, and an icon fetched once
 * from the application context and cached in a static field shared by every instance.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import java.awt.Image;

import app.explorer.BrowsePanel;
import app.menu.AliasMenu;
import app.menu.BaseMenu;

class ViewIconProvider extends NodeMenuBuilder
{
    protected static Image iconImage;

    public EditPanel createEditPanel(BrowsePanel explorer)
    {
        return explorer.getAliasesPanel();
    }

    public Image createIcon(BrowsePanel explorer)
    {
        if(iconImage == null)
            iconImage = explorer.appContext.getAliasImage(explorer);
        return iconImage;
    }

    public BaseMenu createEditorModel()
    {
        return new AliasMenu(super.node);
    }
}
