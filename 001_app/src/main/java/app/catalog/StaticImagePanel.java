/*
 * Supplies trigger-related parts to the node strategy; besides the panel and menu, it fetches the
 * trigger icon once and keeps it in a static field.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.PubTriggerMenu;

import app.explorer.BrowsePanel;

import java.awt.Image;

/**
 * Strategy whose editor panel comes from explorer.getPubTriggerPanel() and whose menu is a
 * PubTriggerMenu.
 */
class StaticImagePanel extends NodeMenuBuilder
{
    protected static Image cachedImage;

    public EditPanel createEditPanel(BrowsePanel explorer)
    {
        EditPanel panel = explorer.getPubTriggerPanel();
        return panel;
    }

    public Image createIcon(BrowsePanel explorer)
    {
        // The field is static, so after the first call every instance returns the same image,
        // regardless of the explorer passed.
        if (cachedImage == null)
            cachedImage = explorer.appContext.getTriggerImage(explorer);
        return cachedImage;
    }

    public BaseMenu createEditorModel()
    {
        return new PubTriggerMenu(super.node);
    }
}
