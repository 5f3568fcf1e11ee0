/*
 * Supplies key-related parts to the node strategy: the explorer's pub-keys edit panel, a fresh
 * ForeignKeyMenu over the bound node, and a key icon.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.ForeignKeyMenu;

import app.explorer.BrowsePanel;

import java.awt.Image;

class PlainImagePanel extends NodeMenuBuilder
{
    protected static Image cachedImage;

    public EditPanel createEditPanel(BrowsePanel explorer)
    {
        EditPanel panel = explorer.getPubKeysPanel();
        return panel;
    }

    public Image createIcon(BrowsePanel explorer)
    {
        // The field is static, so the first fetch is reused by every instance and every node.
        if (cachedImage == null)
            cachedImage = explorer.appContext.getKeyImage(explorer);
        return cachedImage;
    }

    public BaseMenu createEditorModel()
    {
        return new ForeignKeyMenu(super.node);
    }
}
