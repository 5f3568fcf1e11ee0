package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.PublicationMenu;

import java.awt.Image;

/**
 * I am the controller for a database node.
 */
class DatabaseNode  extends NodeMenuBuilder
{
    /**
     * Static, so one icon is shared by every instance. It is fetched once from the first explorer
     * and reused, even for other explorers.
     */
    protected  static Image    icon;

    /**
     * Construct an edit panel for displaying publications.
     */
    public  EditPanel   createEditPanel( BrowsePanel explorer )
    {
        return    explorer.getPubsPanel();
    }

    /**
     * Get an icon for this type.
     */
    public  Image   createIcon( BrowsePanel explorer )
    {
        if ( icon == null )
        {
            icon = explorer.appContext.getPublicationImage( explorer );
        }

        return icon;
    }
    
    /**
     * Construct the model for this type's JPopupMenu.
     */
    public  BaseMenu    createEditorModel()
    {
        // The menu is built for the node inherited from the superclass.
        return  new  PublicationMenu( super.node );
    }
}
