package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.ViewMenu;

import java.awt.Image;

/**
 * Builds the edit panel, icon and menu for views.
 */
class   AliasNode2    extends NodeMenuBuilder
{
    /**
     * Static, so one icon is shared by every instance. It is fetched from the first explorer that
     * asks and reused afterwards.
     */
    protected  static Image    icon;
    
    /**
     * Construct an edit panel for viewing this type.
     */
    public  EditPanel   createEditPanel( BrowsePanel explorer )
    {
        return explorer.getViewsPanel();
    }

    /**
     * Get an icon for this type.
     */
    public  Image   createIcon( BrowsePanel explorer )
    {
        if ( icon == null )
        {
            icon = explorer.appContext.getViewImage( explorer );
        }

        return icon;
    }
    
    /**
     * Construct the model for this type's JPopupMenu.
     */
    public  BaseMenu    createEditorModel()
    {
        // The menu is built for the node inherited from the superclass.
        return  new ViewMenu( super.node );
    }
}
