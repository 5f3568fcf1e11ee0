/*
 * Supplies alias-specific parts to the node strategy: the explorer's pub-aliases edit panel, a
 * fresh PubAliasMenu over the bound node, and an alias icon.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.PubAliasMenu;

import app.explorer.BrowsePanel;

import java.awt.Image;

class AltImagePanel extends NodeMenuBuilder
{
    protected static Image cachedImage;

    public EditPanel createEditPanel(BrowsePanel explorer)
    {
        EditPanel panel = explorer.getPubAliasesPanel();
        return panel;
    }

    public Image createIcon(BrowsePanel explorer)
    {
        // The field is static, so the first call fetches the image and every instance reuses it,
        // whatever explorer it is given.
        if (cachedImage == null)
            cachedImage = explorer.appContext.getAliasImage(explorer);
        return cachedImage;
    }

    public BaseMenu createEditorModel()
    {
        return new PubAliasMenu(super.node);
    }
}
