package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.PublicationMenu2;

import java.awt.Image;

/**
 * I am the controller for a publication node.
 */
class SchemaNode3   extends NodeMenuBuilder
{
    /**
     * Static, so one icon is shared by every instance. It is separate from DatabaseNode's icon,
     * although both come from getPublicationIcon.
     */
    protected  static Image    icon;

    /**
     * Construct an edit panel for displaying a publication.
     */
    public  EditPanel   createEditPanel( BrowsePanel explorer )
    {
        return  explorer.getPublicationPanel();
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
        return  new PublicationMenu2( super.node );
    }
}
