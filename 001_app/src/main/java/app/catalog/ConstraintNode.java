package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;
import app.menu.BaseMenu;
import app.menu.PubJarMenu;

import java.awt.Image;

/**
 * I am the controller for publication jar files.
 */
class ConstraintNode    extends NodeMenuBuilder
{
    /**
     * Static, so one icon is shared by every instance. It uses the jar-file icon fetched from the
     * first explorer that asks.
     */
    protected  static Image    icon;
    
    /**
     * Construct an edit panel for viewing publication jar files.
     */
    public  EditPanel   createEditPanel( BrowsePanel explorer )
    {
        return  explorer.getPubJarFilesPanel();
    }

    /**
     * Get an icon for this type.
     */
    public  Image   createIcon( BrowsePanel explorer )
    {
        if ( icon == null )
        {
            icon = explorer.appContext.getJarFileImage( explorer );
        }

        return icon;
    }
    
    
    /**
     * Construct the model for this type's JPopupMenu.
     */
    public  BaseMenu    createEditorModel()
    {
        // The menu is built for the node inherited from the superclass.
        return   new PubJarMenu( super.node );
    }
}
