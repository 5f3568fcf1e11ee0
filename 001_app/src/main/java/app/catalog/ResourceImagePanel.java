/*
 * Supplies the explorer's key edit panel, a new KeyMenu over the bound node, and an icon chosen
 * per node by the explorer.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.menu.BaseMenu;
import app.menu.KeyMenu;

import app.explorer.BrowsePanel;

import java.awt.Image;

class ResourceImagePanel extends NodeMenuBuilder
{
    protected static Image placeholderImage;

    public EditPanel createEditPanel(BrowsePanel explorer)
    {
        EditPanel panel = explorer.getKeyPanel();
        return panel;
    }

    public Image createIcon(BrowsePanel explorer)
    {
        // The icon is not cached, so the explorer is asked on each call; the bound node must be a
        // ConstraintBase or the cast throws ClassCastException.
        return explorer.iconFor((ConstraintBase) super.node);
    }

    public BaseMenu createEditorModel()
    {
        return new KeyMenu(super.node);
    }
}
