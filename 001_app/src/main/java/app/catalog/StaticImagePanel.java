package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import c8e.menu.StatementMenu;

import app.explorer.DatabaseExplorerPanel;

import java.awt.Image;

/**
 * Strategy whose editor panel comes from explorer.getPubTriggerPanel() and whose menu is a
 * StatementMenu.
 */
class StaticImagePanel extends NodeMenuBuilder
{
    /**
     * Static, so one image is shared by all instances. The first explorer that asks supplies it,
     * and later explorers get that same image.
     */
    protected static Image cachedImage;

    public EditPanel createEditPanel(DatabaseExplorerPanel explorer)
    {
        // The panel is owned by the explorer and not created here, so every node using this
        // strategy shares it.
        EditPanel panel = explorer.getPubTriggerPanel();
        return panel;
    }

    public Image createIcon(DatabaseExplorerPanel explorer)
    {
        if (cachedImage == null)
            cachedImage = explorer.appContext.getPubTriggerImage(explorer);
        return cachedImage;
    }

    public BaseMenu createEditorModel()
    {
        return new StatementMenu(super.node);
    }
}
